/*
 * Interface for a TCP client in which every operation takes a CoreContext. openConnection returns
 * a TcpResponse, while sendMessage and sendRequest return nothing. updateConfig takes a function
 * that transforms a TcpRequest.Builder.
 */
package com.dalveren.shopeenetwork.common.tcp;

import com.dalveren.core.context.CoreContext;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface TcpClient {
    void sendMessage(@NotNull CoreContext context, @NotNull TcpMessage tcpMessage);

    @NotNull
    TcpResponse openConnection(@NotNull CoreContext context, @NotNull TcpConnectRequest connectRequest);

    void sendRequest(@NotNull CoreContext context, @NotNull TcpRequest tcpRequest);

    void updateConfig(@NotNull CoreContext context, @NotNull Function1<? super TcpRequest.Builder, ? extends TcpRequest.Builder> configBuilder);
}
