// Stand-in for the logger registry (Timber's forest): the loggers that MultiTypeHolder.logInfo/logWarning/logError fan out to.
package logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Loggers {
    public static final List<app.core.MultiTypeHolder> registered = new CopyOnWriteArrayList<>();
}
