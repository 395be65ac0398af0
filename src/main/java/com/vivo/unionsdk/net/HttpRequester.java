/*
 * Sends form POST requests through one shared Volley queue that is created on first use and has no
 * response cache. A successful response goes to the caller's parser, and the parser's boolean
 * result goes to the callback. A network or HTTP error skips the parser and sends false to the
 * callback. The two nested interfaces define these hooks.
 */
package com.vivo.unionsdk.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.vivo.unionsdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class HttpRequester {
    private static RequestQueue queue;

    //以表单 POST 参数（Volley 在子线程发送），答复交给 parser，在主线程告诉 callback 是否成功
    public static synchronized void request(String url, final HashMap<String, String> params, final RequestCallback callback, final DataParser parser) {
        // Because the method is synchronized on the class, concurrent first calls build only one
        // queue.
        if (queue == null) {
            // NoCache together with setShouldCache(false) makes every call reach the server;
            // HurlStack sends through HttpURLConnection.
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        queue.add(new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onRequestResult(parser.parse(response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.error("HttpRequester", "request failed: " + error);
                callback.onRequestResult(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley encodes this map as the form body; a null or empty map sends no body.
                return params;
            }
        }.setShouldCache(false));
    }

    public interface RequestCallback {
        void onRequestResult(boolean success);
    }

    public interface DataParser {
        boolean parse(String data);
    }
}
