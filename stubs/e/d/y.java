// Stand-in for com.facebook.GraphResponse (Facebook SDK); the app only names the type.
package e.d;

public class y {
}
