package com.dalveren.httpdns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * The app's DNS for OkHttp. The HTTP DNS service it asks first is not reached from here: names are
 * looked up by the system resolver.
 */
public class HttpDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
