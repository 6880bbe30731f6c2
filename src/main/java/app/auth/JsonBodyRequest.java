/*
 * Request that sends a fixed string as its body, encoded to UTF-8 bytes by b() and labelled
 * application/json by d(); everything else goes to the parent constructor.
 */
package app.auth;

import e.a.c.q;
import e.a.c.w.k_2;

import java.nio.charset.StandardCharsets;

public final class JsonBodyRequest extends k_2 {
    public final String body;
    public JsonBodyRequest(int method, String url, q.b responseListener, q.a error, String body)
    {
        super(method,url,responseListener,error);
        this.body=body;
    }
    @Override
    public byte[] b(){
        return body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String d()
    {
        return "application/json";
    }
}
