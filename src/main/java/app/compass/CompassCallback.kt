package app.compass

/** Marks a screen that hosts a compass driven by CompassSensorListener. */
interface CompassCallback
