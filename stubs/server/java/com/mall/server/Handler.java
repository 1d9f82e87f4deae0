// Stand-in for the app's server: one handler answers one path.
package com.mall.server;

/**
 * Answers one request. May throw {@link Reply.Fail} (e.g. from {@link Call#user()}) to answer an
 * error at once.
 */
public interface Handler {
    Reply handle(Call call) throws Exception;
}
