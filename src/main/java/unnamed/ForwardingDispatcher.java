/*
 * Holds one untyped delegate object and reads it as a different type in each method, so the
 * delegate must match the method that will be called. sendEvent reads it as an AppComponent, picks
 * one logger from the registry's LoggerSet by a 1-based option and two flags, and passes it the
 * event and up to three list items. writeTo reads it as an OutputStream, serializes a message
 * through a buffered StreamOutputEncoder and then closes the stream. zza reads it as an
 * OverlayState and turns overlay event codes into a named event, a state reset or an asynchronous
 * failure report.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzbcl;
import com.google.android.gms.internal.ads.zzbzw;
import com.google.android.gms.internal.ads.zzfta;
import com.google.android.gms.internal.ads.zzftb;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

public final class ForwardingDispatcher implements zzftb {
    /**
     * Each method casts this to its own type, so a delegate of the wrong type throws
     * ClassCastException at the cast.
     */
    public Object delegate;

    public final void sendEvent(int options, String event, List items, boolean first, boolean second) {
        ComponentLogger sdkLogger;
        // options is 1-based: 1 picks defaultLogger, 2 and 5 pick one of three loggers by the
        // flags with first checked before second, 4 picks extraLogger, and 3 or any other value
        // picks otherLogger. Each branch passes the LoggerSet to checkComponent before reading a
        // field from it.
        switch (options - 1) {
            case 0: {
                ServiceRegistry serviceRegistry = ((AppComponent) this.delegate).registry;
                LoggerSet loggerSet = serviceRegistry.loggers;
                ServiceRegistry.checkComponent(loggerSet);
                sdkLogger = loggerSet.defaultLogger;
                break;
            }
            case 1: {
                ServiceRegistry serviceRegistry = ((AppComponent) this.delegate).registry;
                if (first) {
                    LoggerSet loggerSet = serviceRegistry.loggers;
                    ServiceRegistry.checkComponent(loggerSet);
                    sdkLogger = loggerSet.primaryLogger;
                } else {
                    if (second) {
                        LoggerSet loggerSet = serviceRegistry.loggers;
                        ServiceRegistry.checkComponent(loggerSet);
                        sdkLogger = loggerSet.tertiaryLogger;
                    } else {
                        LoggerSet loggerSet = serviceRegistry.loggers;
                        ServiceRegistry.checkComponent(loggerSet);
                        sdkLogger = loggerSet.secondaryLogger;
                    }
                }
                break;
            }
            case 2:
            default: {
                ServiceRegistry serviceRegistry = ((AppComponent) this.delegate).registry;
                LoggerSet loggerSet = serviceRegistry.loggers;
                ServiceRegistry.checkComponent(loggerSet);
                sdkLogger = loggerSet.otherLogger;
                break;
            }
            case 3: {
                ServiceRegistry serviceRegistry = ((AppComponent) this.delegate).registry;
                LoggerSet loggerSet = serviceRegistry.loggers;
                ServiceRegistry.checkComponent(loggerSet);
                sdkLogger = loggerSet.extraLogger;
                break;
            }
            case 4: {
                ServiceRegistry serviceRegistry = ((AppComponent) this.delegate).registry;
                if (first) {
                    LoggerSet loggerSet = serviceRegistry.loggers;
                    ServiceRegistry.checkComponent(loggerSet);
                    sdkLogger = loggerSet.primaryAltLogger;
                } else {
                    if (second) {
                        LoggerSet loggerSet = serviceRegistry.loggers;
                        ServiceRegistry.checkComponent(loggerSet);
                        sdkLogger = loggerSet.tertiaryAltLogger;
                    } else {
                        LoggerSet loggerSet = serviceRegistry.loggers;
                        ServiceRegistry.checkComponent(loggerSet);
                        sdkLogger = loggerSet.secondaryAltLogger;
                    }
                }
                break;
            }
        }
        // Only sizes 1 to 3 pass items, each as its own argument; any other size, including 0 or
        // 4, logs only the event and drops the items. The argument order differs by overload: for
        // example, [a] calls logWithOne(a, event), [a, b] calls logWithTwo(a, event, b), and [a,
        // b, c] calls logWithThree(event, a, b, c).
        int size = items.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    sdkLogger.log(event);
                    return;
                } else {
                    sdkLogger.logWithThree(event, items.get(0), items.get(1), items.get(2));
                    return;
                }
            } else {
                sdkLogger.logWithTwo(items.get(0), event, items.get(1));
                return;
            }
        }
        sdkLogger.logWithOne(items.get(0), event);
    }

    /**
     * The finally block closes the delegate stream even when serialization throws, so the stream
     * cannot be written again after this call.
     */
    public final void writeTo(com.google.android.gms.internal.firebase_auth_api.u0 message) throws IOException {
        try {
            OutputStream outputStream = (OutputStream) this.delegate;
            // A null message throws NullPointerException here before any bytes are written, and
            // the stream is still closed.
            message.getClass();
            int bufferSize = message.zzs();
            // The encoder buffer is zzs() capped at 4096: a value of 10000 gives 4096, while 300
            // stays 300.
            if (bufferSize > 4096) {
                bufferSize = 4096;
            }
            StreamOutputEncoder encoder = new StreamOutputEncoder(outputStream, bufferSize);
            message.g(encoder);
            // Bytes still in the buffer are written out; when the encoder holds nothing, the flush
            // is skipped.
            if (encoder.position > 0) {
                encoder.flush();
            }
        } finally {
            ((OutputStream) this.delegate).close();
        }
    }

    public ForwardingDispatcher(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * A non-empty zzb() is stored as lastUrl unless the zzlq flag is on, and this happens for
     * every code, including ones that are then ignored. Codes 8152, 8153 and 8155 send the opened,
     * clicked and close events. 8157 clears lastUrl, lastError and opened without sending
     * anything. 8160 to 8162 report a failure, and any other code returns without sending
     * anything.
     */
    @Override
    public final void zza(zzfta overlayEvent) {
        OverlayState overlayState = (OverlayState) this.delegate;
        overlayState.getClass();
        if (!TextUtils.isEmpty(overlayEvent.zzb())) {
            if (!(Boolean) FlagRegistry.instance.flags.zza(zzbcl.zzlq)) {
                overlayState.lastUrl = overlayEvent.zzb();
            }
        }
        // Only code 8155 sends this default name; every other code either replaces it or returns
        // before it is sent.
        String event = "onLMDOverlayClose";
        switch (overlayEvent.zza()) {
            case 8152:
                event = "onLMDOverlayOpened";
                break;
            case 8153:
                event = "onLMDOverlayClicked";
                break;
            case 8155:
                break;
            case 8157:
                overlayState.lastUrl = null;
                overlayState.lastError = null;
                overlayState.opened = false;
                return;
            case 8160:
            case 8161:
            case 8162:
                // The code travels as text in the error parameter, so 8161 becomes "8161". The
                // report runs on the zzbzw.zzf executor, so zza returns before it is sent.
                HashMap params = new HashMap();
                params.put("error", String.valueOf(overlayEvent.zza()));
                zzbzw.zzf.execute(new OverlayFailureTask(overlayState, "onLMDOverlayFailedToOpen", params));
                return;
            default:
                return;
        }
        overlayState.sendEvent(event);
    }

    /**
     * The delegate stays null here, so the public field must be set before any method is called,
     * or each method throws NullPointerException.
     */
    public ForwardingDispatcher() {
    }
}
