/*
 * Stand-in for the system's media session service under Robolectric, whose own service answers
 * nothing: as on a device, a session controller's commands (play, pause, next, previous, stop,
 * fast-forward, rewind, seek...) reach the callback of the session they control.
 */
package stubs.device;

import android.content.Context;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionManager;
import android.media.session.MediaSessionManager;
import android.os.Process;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

final class StubMediaSessionService implements InvocationHandler {

    private final ISessionCallback callback;
    private final Object fallback;

    private StubMediaSessionService(Class<?> type, ISessionCallback callback) {
        this.callback = callback;
        this.fallback = ReflectionHelpers.createDeepProxy(type);
    }

    static void install(Context context) {
        MediaSessionManager manager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
        ReflectionHelpers.setField(manager, "mService", proxy(ISessionManager.class, null));
    }

    private static <T> T proxy(Class<T> type, ISessionCallback callback) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                new StubMediaSessionService(type, callback)));
    }

    /**
     * createSession and getController hand out the session's controller; a controller command
     * x(packageName, args...) is passed on as the callback's onX(packageName, pid, uid, args...).
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        } else if (name.equals("createSession")) {
            return proxy(ISession.class, (ISessionCallback) args[1]);
        } else if (name.equals("getController")) {
            return proxy(ISessionController.class, callback);
        }
        String target = "on" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method onMethod : ISessionCallback.class.getMethods()) {
            if (method.getDeclaringClass() == ISessionController.class && onMethod.getName().equals(target)
                    && onMethod.getParameterCount() == args.length + 2) {
                Object[] onArgs = new Object[args.length + 2];
                onArgs[0] = args[0];
                onArgs[1] = Process.myPid();
                onArgs[2] = Process.myUid();
                System.arraycopy(args, 1, onArgs, 3, args.length - 1);
                return onMethod.invoke(callback, onArgs);
            }
        }
        return method.invoke(fallback, args);
    }
}
