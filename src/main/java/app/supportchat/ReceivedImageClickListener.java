/*
 * On click, hands the image string of adapter.messages at the stored position to c_2 with
 * fullImageView, then shows fullImageContainer. The position is fixed at bind time and read only
 * when clicked.
 */
package app.supportchat;

import android.view.View;

import e.b.a.c_2;

public class ReceivedImageClickListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final int position;

    public ReceivedImageClickListener(MessageAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        c_2.c(adapter.context).a(adapter.messages.get(position).getImg()).a(adapter.fullImageView);
        adapter.fullImageContainer.setVisibility(View.VISIBLE);
    }
}
