/*
 * Record of one purchase: the StoreItem list bought, total amount, transaction id and receipt id.
 * The ids of the purchased items are collected into a separate list when the receipt is built.
 */
package app.model;

import java.util.ArrayList;

public class Receipt implements Comparable<Receipt> {
    public ArrayList<StoreItem> purchasedItems;
    /**
     * Filled only by the constructor loop, so it reflects purchasedItems at construction time, not
     * later changes.
     */
    public ArrayList<String> ids=new ArrayList<>();
    public String totalAmount;
    public String trans_id;
    public String receiptId;

    public Receipt(ArrayList<StoreItem> purchasedItems, String totalAmount, String trans_id, String receiptId) {
        this.purchasedItems = purchasedItems;
        this.totalAmount = totalAmount;
        this.trans_id = trans_id;
        this.receiptId = receiptId;
        // Copies each item's id in list order, duplicates included; a null purchasedItems list
        // throws NullPointerException here.
        for(StoreItem item:purchasedItems){
            ids.add(item.getId());
        }
    }

    public ArrayList<StoreItem> getPurchasedItems() {
        return purchasedItems;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTrans_id() {
        return trans_id;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public ArrayList<String> getIds() {
        return ids;
    }

    @Override
    public int compareTo(Receipt receipt) {
        return 0;
    }
}
