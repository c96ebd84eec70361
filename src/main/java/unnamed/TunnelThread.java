/*
 * Runs a binary from the app's native library directory as a child process on this thread and
 * reports progress through the static listener, cast to OpenVPNClient. run picks and resolves a
 * host, preferring IPv4, writes a host file and a formatted config file, starts the binary, and
 * waits for it to exit. A listener reads each output line and updates the status, starts the
 * connection timer, or calls stopConnection and TunnelManagerHelper.stopSocksHttp when marker text
 * appears. interrupt destroys the process, passes the binary to FileUtils.delete and removes the
 * config file, and it shares a lock with the process start in run. openVpnListener must hold an
 * OpenVPNClient before the thread starts.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.mhtunnelproxy.vip.R;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import prince.open.vpn.activities.OpenVPNClient;
import prince.open.vpn.service.SocksDNSService;
import prince.open.vpn.service.vpn.TunnelManagerHelper;
import prince.open.vpn.service.vpn.logger.SkStatus;

public final class TunnelThread extends Thread {
    /**
     * Static, so every TunnelThread shares it. Each status call casts it to OpenVPNClient, so
     * another implementation throws ClassCastException and null throws NullPointerException.
     */
    public static OpenVpnListener openVpnListener;
    public String cipher;
    public String remoteAddress;
    public String caPath;
    public String keyPath;
    public String protocol;
    public String ipType;
    public String encodedName;
    public String host;
    public File configFile;
    public File hostFile;
    /**
     * Assigned in run and read and cleared in interrupt, both under this object's lock. If
     * interrupt clears it after the start, the later reads in run throw NullPointerException,
     * which run's catch handles.
     */
    public Process process;
    /**
     * Set at the start of run and cleared in interrupt.
     */
    public File binaryFile;
    public String portText;
    public String mtuText;
    public final Context context;
    public final TunnelConfig config;

    static {
        StringLookup.lookup(5582407784844949942L);
    }

    public TunnelThread(SocksDNSService context) {
        this.context = context;
        this.config = TunnelConfig.getInstance(context);
    }

    /**
     * Base64.DEFAULT wraps long output and appends a newline.
     */
    public static String base64Encode(String str) throws UnsupportedEncodingException {
        // The string is turned into bytes with the charset named by the lookup; a name the
        // platform does not support throws UnsupportedEncodingException.
        return new String(Base64.encode(str.getBytes(StringLookup.lookup(5582407810614753718L)), Base64.DEFAULT));
    }

    /**
     * Returns the first IPv4 address in array order, or null for an empty array or one with no
     * IPv4 entry. In run, a null result makes the getHostAddress call throw, and that exception is
     * caught, so the host stays unchanged.
     */
    public static Inet4Address pickIpv4(InetAddress[] addressArr) {
        for (InetAddress inetAddress : addressArr) {
            if (inetAddress instanceof Inet4Address) {
                return (Inet4Address) inetAddress;
            }
        }
        return null;
    }

    /**
     * Synchronized with the process start in run, so a process started before or after it is
     * destroyed.
     */
    @Override
    public final synchronized void interrupt() {
        Process process = this.process;
        if (process != null) {
            ((OpenVPNClient) openVpnListener).showStatus(StringLookup.lookup(5582407866449328566L));
            process.destroy();
        }
        // A failure in the binary delete is swallowed, so the config file is still removed and the
        // thread still interrupted.
        try {
            File file = this.binaryFile;
            if (file != null) {
                FileUtils.delete(file);
            }
        } catch (Exception ignored) {
        }
        if (this.configFile != null && this.configFile.exists()) {
            this.configFile.delete();
        }
        // Cleared so that a repeated interrupt skips the destroy and the binary delete.
        this.process = null;
        this.binaryFile = null;
        // Sets the flag that run checks after starting the process, and makes a pending waitFor
        // throw InterruptedException, which run swallows.
        super.interrupt();
    }

    @Override
    public final void run() {
        TunnelConfig tunnelConfig = this.config;
        Context context = this.context;
        try {
            this.binaryFile = new File(context.getApplicationInfo().nativeLibraryDir, StringLookup.lookup(5582415515786082742L));
            // When the list contains the separator, one entry is chosen uniformly at random; a
            // list of three entries yields index 0, 1 or 2. Otherwise the whole value is used as
            // the host.
            String hostList = tunnelConfig.getHostList();
            Preferences preferences = tunnelConfig.preferences;
            this.host = hostList;
            if (hostList.contains(StringLookup.lookup(5582415313922619830L))) {
                String[] split = this.host.split(StringLookup.lookup(5582415305332685238L));
                this.host = split[new Random().nextInt(split.length)];
            }
            // If the lookup fails, the connection is stopped and run ends.
            InetAddress[] inetAddressArr = new InetAddress[0];
            try {
                inetAddressArr = InetAddress.getAllByName(this.host);
            } catch (UnknownHostException ignored) {
                MessageUtils.showMessage(context, StringLookup.lookup(5582415296742750646L));
                ((OpenVPNClient) openVpnListener).stopConnection();
                TunnelManagerHelper.stopSocksHttp(context);
                return;
            }
            try {
                this.host = pickIpv4(inetAddressArr).getHostAddress();
            } catch (Exception ignored) {
                // without an IPv4 address the host is kept as given
            }
            // Saves the IPv4 text, or the original host when no IPv4 address was found, back into
            // the configuration.
            tunnelConfig.setHost(this.host);
            this.hostFile = new File(context.getFilesDir().getPath(), StringLookup.lookup(5582415219433339318L));
            this.remoteAddress = this.host + StringLookup.lookup(5582415159303797174L);
            // These settings come from StringLookup, not from the configuration; in the values
            // built from them, only the host and the stored name come from outside.
            this.protocol = StringLookup.lookup(5582415103469222326L);
            this.caPath = StringLookup.lookup(5582415073404451254L);
            this.keyPath = StringLookup.lookup(5582415064814516662L);
            this.cipher = StringLookup.lookup(5582415056224582070L);
            this.ipType = StringLookup.lookup(5582415043339680182L);
            this.portText = StringLookup.lookup(5582414974620203446L);
            // portText times 5, halved with integer division, so a port text of 7 gives 35 / 2 =
            // 17. A non-numeric portText throws NumberFormatException, which none of run's catches
            // handles, so it escapes run.
            this.mtuText = String.valueOf((Integer.parseInt(this.portText) * 5) / 2);
            String storedName = preferences.getString(StringLookup.lookup(5582360325456329142L), StringLookup.lookup(5582360286801623478L));
            // An empty stored name falls back to a lookup value. Otherwise the same preference is
            // read a second time and encoded with base64Encode before the replaceAll below.
            String nameValue = storedName.isEmpty()
                    ? StringLookup.lookup(5582414944555432374L)
                    : base64Encode(preferences.getString(StringLookup.lookup(5582360325456329142L), StringLookup.lookup(5582360286801623478L)));
            this.encodedName = nameValue.replaceAll(StringLookup.lookup(5582414905900726710L), StringLookup.lookup(5582414893015824822L));
            tunnelConfig.getTemplate().replaceAll(StringLookup.lookup(5582414888720857526L), StringLookup.lookup(5582414875835955638L));
            // The format receives ten arguments in this order: remoteAddress, encodedName,
            // protocol, caPath, keyPath, cipher, ipType, one lookup value, portText and mtuText.
            // Reordering them changes the generated config.
            String format = String.format(Locale.ENGLISH, StringLookup.lookup(5582414871540988342L), this.remoteAddress, this.encodedName, this.protocol, this.caPath, this.keyPath, this.cipher, this.ipType, StringLookup.lookup(5582413823568968118L), this.portText, this.mtuText);
            this.configFile = new File(context.getFilesDir().getPath(), StringLookup.lookup(5582413819274000822L));
            File hostOutput = this.hostFile;
            String hostText = StringLookup.lookup(5582413767734393270L);
            // The host file is written first, and failing to write either file stops the connection
            // before any process starts.
            boolean hostWritten = false;
            try {
                PrintWriter printWriter = new PrintWriter(hostOutput);
                printWriter.println(hostText);
                printWriter.flush();
                printWriter.close();
                hostWritten = true;
            } catch (Exception ignored) {
            }
            if (!hostWritten) {
                // The IOException carries the file path and lands in run's own catch, which stops
                // the connection and shows a message.
                throw new IOException(hostOutput.getPath());
            }
            File configOutput = this.configFile;
            String configText = format.replace(StringLookup.lookup(5582408231521548726L), StringLookup.lookup(5582408192866843062L));
            boolean configWritten = false;
            try {
                PrintWriter printWriter = new PrintWriter(configOutput);
                printWriter.println(configText);
                printWriter.flush();
                printWriter.close();
                configWritten = true;
            } catch (Exception ignored) {
            }
            if (!configWritten) {
                throw new IOException(configOutput.getPath());
            }
            // The command is the binary's canonical absolute path, two lookup arguments, and the
            // absolute path of the config file just written.
            String[] command = {new File(this.binaryFile.getCanonicalPath()).getAbsolutePath(), StringLookup.lookup(5582408137032268214L), StringLookup.lookup(5582408106967497142L), this.configFile.getAbsolutePath()};
            synchronized (this) {
                // redirectErrorStream(true) merges the process's error output into getInputStream.
                this.process = new ProcessBuilder().command(command).redirectErrorStream(true).start();
                // interrupt() came first and found no process to destroy
                if (isInterrupted()) {
                    this.process.destroy();
                }
            }
            ((OpenVPNClient) openVpnListener).showStatus(StringLookup.lookup(5582408068312791478L));
            // reacts to each output line of the started process
            StreamReaderThread.LineListener lineListener = new StreamReaderThread.LineListener() {
                @Override
                public final void onLine(String str) {
                    // Every line deletes the config file if it still exists, so the file stays on
                    // disk only until the process prints its first line.
                    TunnelThread tunnelThread = TunnelThread.this;
                    File file = tunnelThread.configFile;
                    if (file != null && file.exists()) {
                        tunnelThread.configFile.delete();
                    }
                    // A line with the connected marker shows a status, posts a notification on the
                    // UI thread, stores connectedAt in epoch milliseconds and starts a new thread
                    // from SocksDNSService.timerTask. Each matching line starts another such
                    // thread.
                    if (str.contains(StringLookup.lookup(5582416125671438774L))) {
                        ((OpenVPNClient) TunnelThread.openVpnListener).showStatus(StringLookup.lookup(5582416082721765814L));
                        ((OpenVPNClient) TunnelThread.openVpnListener).runOnUiThread(new ShowNotificationTask());
                        SocksDNSService.connectedAt = new Date().getTime();
                        Thread timerThread = new Thread(SocksDNSService.timerTask);
                        SocksDNSService.timerThread = timerThread;
                        timerThread.start();
                        SkStatus.logInfo(R.string.tunnel_start, new Object[0]);
                    }
                    if (str.contains(StringLookup.lookup(5582416039772092854L))) {
                        ((OpenVPNClient) TunnelThread.openVpnListener).showStatus(StringLookup.lookup(5582415988232485302L));
                    }
                    // Three separate markers stop the connection and the helper, and the first
                    // also shows a status before stopping. The checks are independent, so one line
                    // can trigger several of them.
                    if (str.contains(StringLookup.lookup(5582415923807975862L))) {
                        ((OpenVPNClient) TunnelThread.openVpnListener).showStatus(StringLookup.lookup(5582415876563335606L));
                        ((OpenVPNClient) TunnelThread.openVpnListener).stopConnection();
                        TunnelManagerHelper.stopSocksHttp(context);
                    }
                    if (str.contains(StringLookup.lookup(5582415773484120502L))) {
                        ((OpenVPNClient) TunnelThread.openVpnListener).stopConnection();
                        TunnelManagerHelper.stopSocksHttp(context);
                    }
                    if (str.contains(StringLookup.lookup(5582415739124382134L))) {
                        ((OpenVPNClient) TunnelThread.openVpnListener).stopConnection();
                        TunnelManagerHelper.stopSocksHttp(context);
                    }
                    str.contains(StringLookup.lookup(5582415670404905398L));
                    str.contains(StringLookup.lookup(5582415614570330550L));
                }
            };
            // Both readers pass each line they read to the same lineListener.
            Thread outputReaderThread = new StreamReaderThread(this.process.getInputStream(), lineListener);
            Thread errorReaderThread = new StreamReaderThread(this.process.getErrorStream(), lineListener);
            outputReaderThread.start();
            errorReaderThread.start();
            // Blocks until the process exits or interrupt destroys it; an InterruptedException
            // ends run without a message. File-write failures, start failures and
            // NullPointerExceptions go to the next catch, which stops the connection and the
            // helper and shows an error message.
            this.process.waitFor();
        } catch (InterruptedException ignored) {
        } catch (IOException | NullPointerException exception) {
            ((OpenVPNClient) openVpnListener).stopConnection();
            TunnelManagerHelper.stopSocksHttp(context);
            MessageUtils.showMessage(context, StringLookup.lookup(5582407960938609078L));
        }
    }

    /**
     * Declares no methods; every call site casts the listener to OpenVPNClient.
     */
    public interface OpenVpnListener {
    }
}
