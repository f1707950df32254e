/*
 * Draws a 3D arrow over the rest of the screen with OpenGL ES 1.x fixed-function calls. The
 * arrow's orientation comes from the rotation matrix and geomagnetic field stored statically on
 * QiblaSettings, plus the saved LAST_BEARING preference. onCreateView builds the mesh and sets up
 * a translucent GLSurfaceView with this fragment as its renderer. The GL thread then calls
 * onSurfaceCreated once per context, onSurfaceChanged for the projection, and onDrawFrame on every
 * frame. onPause and onResume forward to the surface view, so rendering follows the fragment
 * lifecycle.
 */
package app.compass.ar

import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R
import settings.QiblaSettings

class CompassFragment : Fragment(), GLSurfaceView.Renderer {
    /**
     * Stays null when onCreateView runs without an activity; onDrawFrame reads preferences through
     * it with !!.
     */
    private var locationHelper: QiblaSettings? = null
    private var rootView: View? = null
    private var arrowMesh: ArrowMesh? = null
    private lateinit var glSurfaceView: GLSurfaceView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_compass, container, false)
        locationHelper = activity?.let { QiblaSettings(it) }

        arrowMesh = ArrowMesh(2)
        glSurfaceView = rootView!!.findViewById(R.id.gl_surface_view_arrow)

        glSurfaceView.apply {
            // Asks for 8 bits each of RGBA, a 16-bit depth buffer and no stencil. The alpha
            // channel, the translucent holder format and the zero-alpha clear colour together let
            // the layout underneath show wherever the arrow isn't drawn.
            setEGLConfigChooser(8, 8, 8, 8, 16, 0)
            holder.setFormat(PixelFormat.TRANSLUCENT)
            setZOrderOnTop(true)
            // setRenderer must come after setEGLConfigChooser, because GLSurfaceView throws if a
            // config chooser is set once a renderer exists.
            setRenderer(this@CompassFragment)
        }

        return rootView
    }

    override fun onDrawFrame(gl: GL10) {
        val locHelper = locationHelper!!
        // Until a geomagnetic field has been stored, the frame is neither cleared nor drawn.
        if (QiblaSettings.geomagneticField != null) {
            // === Draw Arrow ===
            gl.apply {
                glDisable(GL10.GL_DITHER)
                glClear(GL10.GL_COLOR_BUFFER_BIT or GL10.GL_DEPTH_BUFFER_BIT)

                val mesh = arrowMesh!!

                // Draw arrow
                glFrontFace(GL10.GL_CW)
                glEnable(GL10.GL_CULL_FACE)
                glCullFace(GL10.GL_BACK)

                glEnableClientState(GL10.GL_VERTEX_ARRAY)
                glEnableClientState(GL10.GL_COLOR_ARRAY)
                glVertexPointer(3, GL10.GL_FLOAT, 0, mesh.vertices)
                glColorPointer(4, GL10.GL_FLOAT, 0, mesh.colours)

                // Both calls index into the same vertex and colour arrays. The counts come from
                // the index arrays, so each buffer must hold at least that many unsigned shorts.
                glDrawElements(GL10.GL_TRIANGLES, mesh.triangleIndices.size, GL10.GL_UNSIGNED_SHORT, mesh.triangleBuffer)
                glDrawElements(GL10.GL_LINES, mesh.lineIndices.size, GL10.GL_UNSIGNED_SHORT, mesh.lineBuffer)

                glDisable(GL10.GL_CULL_FACE)
                glDisableClientState(GL10.GL_VERTEX_ARRAY)
                glDisableClientState(GL10.GL_COLOR_ARRAY)
                // This modelview is built after the draw calls above, so it is the transform the
                // next frame draws with. glLoadIdentity throws away the previous frame's
                // transform.
                glMatrixMode(GL10.GL_MODELVIEW)
                glLoadIdentity()
                // Puts the arrow 2 units into the screen, inside the 0.9 to 10 near/far range set
                // in onSurfaceChanged.
                glTranslatef(0f, 0f, -2.0f)

                try {
                    // A matrix with fewer than 16 floats from offset 0 throws
                    // IllegalArgumentException. The frame then only logs and carries on without
                    // that rotation.
                    glMultMatrixf(QiblaSettings.rotationMatrix, 0)
                } catch (e: IllegalArgumentException) {
                    Log.d("tag", "IllegalArgumentException")
                }

                // Rotation based on magnetic field declination
                val bearing = locHelper.prefs.getFloat("LAST_BEARING", 0f)
                val geomagneticField = QiblaSettings.geomagneticField!!
                // For example, a bearing of 45 with a declination of 3 rotates 42 degrees about
                // -Z, which looks clockwise to the viewer.
                glRotatef(bearing - geomagneticField.declination, 0f, 0f, -1f)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        glSurfaceView.onPause()
    }

    override fun onResume() {
        super.onResume()
        glSurfaceView.onResume()
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        gl.glViewport(0, 0, width, height)
        // A 1080x1920 surface gives 0.5625, so the near plane spans ±0.5625 across and ±1
        // vertically, and the arrow isn't stretched.
        val ratio = width.toFloat() / height
        gl.apply {
            glMatrixMode(GL10.GL_PROJECTION)
            glLoadIdentity()
            glFrustumf(-ratio, ratio, -1f, 1f, 0.9f, 10f)
        }
    }

    /**
     * Runs again whenever the GL context is recreated, so all fixed state lives here. A clear
     * depth of 1.0 with depth testing lets nearer fragments win.
     */
    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        gl.apply {
            glDisable(GL10.GL_DITHER)
            glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST)
            glClearColor(0f, 0f, 0f, 0f)
            glClearDepthf(1.0f)
            glShadeModel(GL10.GL_SMOOTH)
            glEnable(GL10.GL_DEPTH_TEST)
        }
    }
}
