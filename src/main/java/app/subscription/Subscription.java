/*
 * Holds either purchased SKUs with expiry 0, so isActive() is false until expiryTime changes, or
 * an expiry time and a plan name; isActive() tests whether the current clock is before expiryTime.
 */
package app.subscription;

import java.util.ArrayList;

public class Subscription {
    public long expiryTime;
    public ArrayList<String> purchasedSkus = new ArrayList<>();
    public String plan;

    public Subscription(ArrayList<String> purchasedSkus) {
        this.purchasedSkus = purchasedSkus;
        expiryTime = 0;
    }

    public boolean isActive(){
      return   System.currentTimeMillis() < expiryTime;
    }


    public Subscription(long time, String plan) {
        long now = System.currentTimeMillis();
        int comparison = Long.compare(now, time);
        expiryTime=time;this.plan = plan;

    }

}
