package com.dalveren.sszrtc.mtr;

import java.net.InetAddress;

/**
 * Probes the path to the signalling host: each cycle resolves the host and times one
 * reachability probe, telling the observer; the whole run stops after timeoutSec.
 */
public class MTR {
    /** Hears each probe and the end of the run. */
    public interface Observer {
        void onProbe(String host, String address, int cycle, long rttMillis, boolean reachable);

        void onFinished(String host);
    }

    private MTRConfig config = new MTRConfig(0, 0, 0, 0);
    private Observer observer;

    public String getVersion() {
        return "1";
    }

    public void init(MTRConfig config) {
        this.config = config;
    }

    public void setObserver(Observer observer) {
        this.observer = observer;
    }

    public void startTraceroute(String host, int timeoutSec) {
        final MTRConfig c = config;
        final Observer o = observer;
        Thread t = new Thread(() -> {
            long end = System.currentTimeMillis() + timeoutSec * 1000L;
            int timeoutMillis = Math.max(1, (int) (c.probeTimeoutSec * 1000));
            for (int cycle = 0; cycle < c.cycles && System.currentTimeMillis() < end; cycle++) {
                String address = null;
                boolean reachable = false;
                long start = System.currentTimeMillis();
                try {
                    InetAddress inet = InetAddress.getByName(host);
                    address = inet.getHostAddress();
                    reachable = inet.isReachable(null, c.maxTTL, timeoutMillis);
                } catch (Exception e) {
                    // unreachable or unresolved: reported as such
                }
                if (o != null) {
                    o.onProbe(host, address, cycle, System.currentTimeMillis() - start, reachable);
                }
                try {
                    Thread.sleep((long) (c.probeIntervalSec * 1000));
                } catch (InterruptedException e) {
                    break;
                }
            }
            if (o != null) {
                o.onFinished(host);
            }
        }, "MTR-" + host);
        t.setDaemon(true);
        t.start();
    }
}
