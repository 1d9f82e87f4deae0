// Stand-in for NoHttp's NotFoundCacheError (com.yolanda.nohttp.error): a cache-only request found
// no cached answer. This stand-in keeps no cache, so it is never raised.
package com.yolanda.nohttp.error;

public class NotFoundCacheError extends Exception {
}
