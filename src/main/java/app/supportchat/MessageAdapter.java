/*
 * Binds ChatMessages from the caller's messages list to rows inflated from component_message. Each
 * row holds both sent and received views, and the bind step fills one side depending on the
 * author. Image strings go to c_2 with the target view, and their click listeners show the image
 * in the shared fullImageView and fullImageContainer.
 */
package app.supportchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ChatMessage;

import e.b.a.c_2;

import java.util.ArrayList;

import org.belvetec.R;

public class MessageAdapter extends RecyclerView.e_2 {
    public View fullImageContainer;
    public Context context;
    /**
     * This is the same list object the caller passed; no copy is taken.
     */
    public ArrayList<ChatMessage> messages;

    public ImageView fullImageView;

    public MessageAdapter(Context context, ArrayList<ChatMessage> messages, ImageView fullImageView, View fullImageContainer){
        this.context=context;
        this.messages=messages;
        this.fullImageView = fullImageView;
        this.fullImageContainer = fullImageContainer;
    }

    /**
     * Both a(int) and b(int) return the position unchanged, so every index yields a distinct
     * value.
     */
    @Override
    public long a(int position) {
        return position;
    }

    @Override
    public int b(int position) {
        return position;
    }


    @Override
    public RecyclerView.b0 a(ViewGroup parent, int viewType) {

        // false leaves the view unattached; parent only supplies the layout parameters.
        View v = LayoutInflater.from(context).inflate(R.layout.component_message,parent,false);
        return new MessageViewHolder(v);
    }


    @Override
    public void a(RecyclerView.b0 holder, final int position) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;

        // getUser() must not be null; "user" is also the author that DownloadUrlListener sets on
        // messages sent with an image.
        if(messages.get(position).getUser().equals("user")){  //message sent by the user

            messageViewHolder.sentText.setText(messages.get(position).getMessage());
            messageViewHolder.sentText.setVisibility(View.VISIBLE);
            // For sent messages getMessage() must not be null; an empty string hides sentText.
            if (messages.get(position).getMessage().equalsIgnoreCase("")){
                messageViewHolder.sentText.setVisibility(View.GONE);
            }

            // Only a non-null img string shows the image and gets a click listener.
            if (messages.get(position).getImg() != null){
                c_2.a(messageViewHolder.a_5).a(messages.get(position).getImg()).a(messageViewHolder.sentImage);
                messageViewHolder.sentImage.setVisibility(View.VISIBLE);
                // The listener keeps the bound position and reads messages.get(position) only when
                // clicked.
                messageViewHolder.sentImage.setOnClickListener(new SentImageClickListener(this,position));
            }

            messageViewHolder.sentLayout.setVisibility(View.VISIBLE);
        }
        else{
            // message received from the other side

            messageViewHolder.receivedText.setText(messages.get(position).getMessage());
            // Unlike on the sent side, received text stays visible even when it is empty.
            messageViewHolder.receivedText.setVisibility(View.VISIBLE);

            if (messages.get(position).getImg() != null){
                c_2.a(messageViewHolder.a_5).a(messages.get(position).getImg()).a(messageViewHolder.receivedImage);
                messageViewHolder.receivedImage.setVisibility(View.VISIBLE);
                messageViewHolder.receivedImage.setOnClickListener(new ReceivedImageClickListener(this,position));
            }

            messageViewHolder.receivedLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int b() {
        return messages.size();
    }


    /**
     * Looks up all six views once per row, so the bind step only fills and toggles them.
     */
    public class MessageViewHolder extends RecyclerView.b0 {

        public TextView sentText,receivedText;
        public ImageView sentImage,receivedImage;
        public CardView sentLayout,receivedLayout;

        public MessageViewHolder(View itemView) {
            super(itemView);

            sentText = itemView.findViewById(R.id.msg_sent);
            receivedText = itemView.findViewById(R.id.msg_received);

            receivedLayout = itemView.findViewById(R.id.received_ll);
            sentLayout = itemView.findViewById(R.id.sent_ll);

            sentImage = itemView.findViewById(R.id.imgsent);
            receivedImage = itemView.findViewById(R.id.imgreceived);

        }
    }
}
