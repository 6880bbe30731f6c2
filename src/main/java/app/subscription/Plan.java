/*
 * Holds one plan's validity, prices and savings, parsed from the argument when it is constructed,
 * and scales one pair of prices in place by a discount.
 */
package app.subscription;

import app.trig.sample.CurrencyHelper;

import e.g.d.s.a;

public class Plan {
    public float saved, price;
    public long validity;
    public String id ;
    /**
     * Tier-one values are divided by 100, so text 499 gives 4.99.
     */
    public float price2;
    public float saved2;

    //parse the item from DataSnapshot
    public Plan(a snapshot){
        id = snapshot.c();
        validity = Long.parseLong(snapshot.a("validity").d().toString());
        price = Integer.parseInt(snapshot.a("price").d().toString());
        price2=Float.parseFloat(snapshot.a("priceTier1").d().toString())/100;
        if (snapshot.b("savedMoney")){//the savings are read only when savedMoney exists
            saved = Integer.parseInt(snapshot.a("savedMoney").d().toString());
            saved2=Float.parseFloat(snapshot.a("savedMoneyTier1").d().toString())/100;

        }
    }


    /**
     * Only the pair that CurrencyHelper.usdMode selects is scaled, so price2 4.99 at 0.8 gives
     * about 3.99; repeated calls compound.
     */
    public void applyDiscount(double discount){
    if(CurrencyHelper.usdMode) {
        saved2 *= discount;
        price2 *= discount;
    }else{
        saved*=discount;
        price*=discount;

    }
    }
}
