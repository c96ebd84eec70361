/*
 * Lets a bound activity register one listener and be called back on the main thread once binding
 * has finished. getService posts the ready call before it returns the service, so the callback
 * sees whatever listener the caller set in the meantime.
 */
package prince.open.vpn.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Keeps a single listener and tells it when the service is ready for it.
 */
public class InjectorService extends Service {
    public InjectorListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        return new InjectorBinder();
    }

    public class InjectorBinder extends Binder {
        /**
         * The binding activity sets listener on the main thread right after this returns, so the
         * ready call is posted to run after that.
         */
        public InjectorService getService() {
            new Handler(Looper.getMainLooper()).post(() -> {
                // Nothing is called if no listener has been set by the time the posted task runs.
                if (listener != null) {
                    listener.onInjectorReady();
                }
            });
            return InjectorService.this;
        }
    }

    public interface InjectorListener {
        void onInjectorReady();
    }
}
