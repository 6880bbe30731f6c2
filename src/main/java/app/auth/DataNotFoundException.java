/*
 * Checked exception carrying only a message, which the query wrappers report when a snapshot holds
 * no data.
 */
package app.auth;

public class DataNotFoundException extends Exception {
    public DataNotFoundException(String msg){
        super(msg);
    }
}
