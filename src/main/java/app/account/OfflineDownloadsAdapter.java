/*
 * Shows offline lecture rows from a cursor as cards, with the status and on-disk size of each row,
 * and lets the user open, inspect or delete them. onCreateViewHolder builds a binding from the
 * inflated item and wraps it in a DownloadViewHolder. onBindViewHolder moves the shared cursor to
 * the holder's row and fills the card from columns 1 (id), 2 (title), 3 (duration), 6, 7 (state)
 * and 9, and from files in the app's files directory. Each holder owns a broadcast receiver that b
 * registers and c unregisters; it rewrites progress and status for intents naming the holder's
 * videoId. The context menu and delete dialog read the same cursor, and a delete replaces it with
 * a fresh getCourseVideos(key) query, calling emptyCallback when that query returns null.
 */
package app.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import d.b.k.g_2;
import d.b.k.j_2;

import e.b.a.c_2;
import e.d.q;

import java.io.File;
import java.util.Locale;
import java.util.Objects;

import app.comments.LectureOptionsDialog;
import app.database.OffvideosDatabase;
import app.binding.VideoCardBinding;
import app.callbacks.ActionCallback;
import app.auth.FirestoreOnceQuery;

import org.belvetec.BottomNav;
import org.belvetec.Neso;
import org.belvetec.R;

public class OfflineDownloadsAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Passed to getCourseVideos when the cursor is reloaded after a delete.
     */
    public String key;
    /**
     * Shared by binding, menu and delete code, each of which moves its position, so columns must
     * be read right after the matching moveToPosition.
     */
    public Cursor cursor;
    /**
     * Called when the reload after a delete returns a null cursor.
     */
    public ActionCallback emptyCallback;
    /**
     * Overwritten on every onCreateViewHolder call, so it holds only the most recently created
     * card's views.
     */
    public VideoCardBinding binding;

    public OfflineDownloadsAdapter(Context context, Cursor cursor, String key, ActionCallback emptyCallback) {
        this.context=context;
        this.cursor=cursor;
        this.key=key;
        this.emptyCallback=emptyCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.download_item,parent,false);
        // look up every view of the item, failing with the id of the first missing one
        String missingId;
        // A successful lookup returns from inside the block; any break skips to the throw below
        // with the name recorded in missingId.
        lookup:{
            FrameLayout costTag=view.findViewById(R.id.costTag);
            if (costTag==null){ missingId="costTag"; break lookup; }
            ProgressBar downloadProgress=view.findViewById(R.id.downloadProgress);
            if (downloadProgress==null){ missingId="downloadProgress"; break lookup; }
            TextView downloaded=view.findViewById(R.id.downloaded);
            if (downloaded==null){ missingId="downloaded"; break lookup; }
            TextView duration=view.findViewById(R.id.duration);
            if (duration==null){ missingId="duration"; break lookup; }
            ImageView ellipseBm=view.findViewById(R.id.ellipseBm);
            if (ellipseBm==null){ missingId="ellipseBm"; break lookup; }
            LinearLayout itemClickField=view.findViewById(R.id.itemClickField);
            if (itemClickField==null){ missingId="itemClickField"; break lookup; }
            CardView itemContainer=view.findViewById(R.id.itemContainer);
            if (itemContainer==null){ missingId="itemContainer"; break lookup; }
            TextView noOfVideos=view.findViewById(R.id.noOfVideos);
            if (noOfVideos==null){ missingId="noOfVideos"; break lookup; }
            ImageView playicon=view.findViewById(R.id.playicon);
            if (playicon==null){ missingId="playicon"; break lookup; }
            LinearLayout playlistContainer=view.findViewById(R.id.playlistContainer);
            if (playlistContainer==null){ missingId="playlistContainer"; break lookup; }
            ImageView subs=view.findViewById(R.id.subs);
            if (subs==null){ missingId="subs"; break lookup; }
            ImageView thumbNail=view.findViewById(R.id.thumbNail);
            if (thumbNail==null){ missingId="thumbNail"; break lookup; }
            ConstraintLayout thumbnailContainer=view.findViewById(R.id.thumbnailContainer);
            if (thumbnailContainer==null){ missingId="thumbnailContainer"; break lookup; }
            // This id comes from com.razorpay.R, not org.belvetec.R, so the item layout must
            // contain a view with that id.
            TextView title=view.findViewById(com.razorpay.R.id.title);
            if (title==null){ missingId="title"; break lookup; }
            // The root is cast to FrameLayout, so a layout with any other root type throws
            // ClassCastException here.
            binding=new VideoCardBinding((FrameLayout) view,costTag,downloadProgress,downloaded,duration,
                    ellipseBm,itemClickField,itemContainer,noOfVideos,playicon,playlistContainer,subs,
                    thumbNail,thumbnailContainer,title);
            return new DownloadViewHolder(binding);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadViewHolder holder2=(DownloadViewHolder) holder;
        // Position the shared cursor on the row given by holder2.c() before reading any column.
        cursor.moveToPosition(holder2.c());
        // The id's "_" parts decide the layout: two parts, as in "a_b", show playlistContainer;
        // three, as in "a_b_3", show the duration; INVISIBLE keeps the hidden view's space.
        String[] ids=cursor.getString(1).split("_");
        holder2.videoId=cursor.getString(1);
        holder2.titleView.setText(cursor.getString(2));
        holder2.durationView.setText(cursor.getString(3));
        holder2.itemContainer.setVisibility(View.VISIBLE);
        holder2.statusText.setVisibility(View.VISIBLE);
        holder2.playlistContainer.setVisibility((ids.length==2)?View.VISIBLE:View.INVISIBLE);
        holder2.durationView.setVisibility((ids.length==3)?View.VISIBLE:View.INVISIBLE);
        // Column 6 is compared with "true"; when it is null the visibility is left alone, so a
        // reused holder keeps its earlier icon state.
        if (cursor.getString(6)!=null){
            holder2.subsIcon.setVisibility((cursor.getString(6).equals("true"))?View.VISIBLE:View.GONE);
        }
        c_2.c(context).a(cursor.getString(9)).a(holder2.thumbnail);
        // Column 7 must be non-null or the switch throws; states not listed leave the status text
        // as the layout or a previous bind set it.
        switch (cursor.getString(7)){
            case "downloaded":{
                // Only the files directory itself is checked, so "Deleted" appears only when that
                // directory is missing.
                File file=new File(Neso.appContext.getFilesDir()+"");
                if (file.exists()){
                    long totalSize=0;
                    int count=0;
                    try{
                        // Every entry whose name contains videoId counts once; a directory adds
                        // its direct children's lengths, a file its own, e.g. a 2 MB file and a
                        // folder of 1 MB and 3 MB files give count 2 and 6 MB.
                        File[] files=Objects.requireNonNull(file.listFiles((dir, name) -> name.contains(holder2.videoId)));
                        for (File item:files){
                            long filesize=0;
                            if (item.exists()){
                                if (item.isDirectory()) {
                                    for (File innerFile:Objects.requireNonNull(item.listFiles())) {
                                        filesize+=innerFile.length();
                                    }
                                } else filesize+=item.length();
                            }
                            totalSize+=filesize;
                            count++;
                        }
                    }catch (Exception e){
                        Log.d("asdf", "sizeCheck "+e.getMessage());
                    }

                    String size=formatSize(totalSize);
                    holder2.videoCountView.setText(count+"");
                    holder2.progressBar.setProgress(100);
                    holder2.statusText.setText("Downloaded • "+size);
                }else {
                    holder2.statusText.setText("Deleted");
                }
                break;
            }
            case "onprogress":{
                // Shows "0%" in the highlight colour until the receiver posts real progress.
                holder2.statusText.setTextColor(context.getResources().getColor(R.color.buttonColor));
                holder2.statusText.setText("0%");
                break;
            }
            case "queued":{
                holder2.statusText.setText("Waiting for download...");
                break;
            }
            case "stopped": {
                holder2.statusText.setText("Stopped");
                holder2.statusText.setTextColor(context.getResources().getColor(R.color.negativeMark));
            }
        }
        if (new OffvideosDatabase(q.b()).isPaid(holder2.videoId)){
            // The lecture key is the first two id parts; the index is "0" for two parts, else the
            // third part minus one, so "a_b_3" opens "a_b" at "2". A non-numeric third part throws
            // NumberFormatException.
            holder2.itemClickField.setOnClickListener(view ->{
                String[] id_parts=holder2.videoId.split("_");
                BottomNav.showLectureFragment(
                        holder2.videoId.split("_")[0]+"_"+holder2.videoId.split("_")[1],
                        (id_parts.length==2)?"0": Integer.toString(Integer.parseInt(holder2.videoId.split("_")[2])-1));
            });
        }else {
            holder2.itemClickField.setOnClickListener(view ->{
                String[] id_parts=holder2.videoId.split("_");
                BottomNav.showLectureFragment(
                        holder2.videoId.split("_")[0]+"_"+holder2.videoId.split("_")[1],
                        (id_parts.length==2)?"0": Integer.toString(Integer.parseInt(holder2.videoId.split("_")[2])-1));
            });
        }
        // Long press and the menu button both open the same menu with the shared cursor.
        holder2.itemClickField.setOnLongClickListener(v -> {
            showContextMenu(holder2,cursor);
            return true;
        });
        holder2.menuButton.setOnClickListener(v ->{
            showContextMenu(holder2,cursor);
        });
    }

    /**
     * Builds the options dialog for a row and shows it only after the bookmarks query loads;
     * option 1 is added only for stopped rows and option 4 when a loaded item matches the row id.
     */
    public final void showContextMenu(DownloadViewHolder holder2,Cursor cursor){
        // A negative holder2.c() skips the move, leaving the cursor on whatever row it last held.
        if (holder2.c()>=0) cursor.moveToPosition(holder2.c());
        // Only the "delete" choice is acted on here, by opening the confirmation dialog.
        LectureOptionsDialog dialog=new LectureOptionsDialog(holder2.videoId, info->{
            if (info.equals("delete")){
                showDeleteDialog(holder2);
            }
        });
        dialog.subjectName=cursor.getString(2);
        dialog.addOption(2);
        if (cursor.getString(7).equals("stopped"))
            dialog.addOption(1);
        dialog.addOption(3);
        // The dialog is shown inside the load callback, so an error path reaches only
        // DestinationErrorHandler and no dialog appears from here.
        FirestoreOnceQuery.fetchSnapshotOnceOrError(Neso.database.d("Users/" + Neso.auth.a() + "/bookmarks"),
                new DestinationErrorHandler(dialog)).whenLoaded(value -> {
            for (e.g.d.s.a item : value.b()) {
                // The cursor is read when the query completes, so it must still be on this row
                // then; another bind in between would compare against a different id.
                if (item.d().toString().equals(cursor.getString(1))) {
                    dialog.addOption(4);
                    break;
                }
            }
            Neso.appSetup.showDialogFragment(dialog);
        });
    }

    public void showDeleteDialog(DownloadViewHolder holder){
        // Moves to the holder's row so the message below names the right title.
        if (holder.c()>=0) cursor.moveToPosition(holder.c());
        g_2.a builder=new e.g.b.e.z.b(context);
        builder.a_5.m=true;
        AlertController.b params=builder.a_5;
        params.o=dialog1 -> c(holder.c());
        params.f="Delete from downloads?";
        params.h=cursor.getString(2)+" will be removed.";
        params.k="cancel";
        params.l=DismissClickListener.INSTANCE;
        params.i="delete";
        // Runs on confirm: files first, then the database row, then the cursor reload.
        params.j=(dialog1, which) -> {
            try {
                // A two-part id removes every entry named by it or starting with it and "_" or ".",
                // so "x_y" also removes "x_y_1.mp4". Longer ids remove only "<id>.mp4".
                if (holder.videoId.split("_").length==2){
                    for (File pairCursor:Objects.requireNonNull(
                            new File(Neso.appContext.getFilesDir().toString()).listFiles())){
                        String entryName=pairCursor.getName();
                        if (entryName.equals(holder.videoId) || entryName.startsWith(holder.videoId+"_")
                                || entryName.startsWith(holder.videoId+"."))
                            deleteRecursively(pairCursor);
                    }
                }
                else {
                    // Only "<files dir>/<id>.mp4" is removed here; other entries whose names
                    // contain the id stay.
                    deleteRecursively(new File(Neso.appContext.getFilesDir().toString()+"/"+holder.videoId+".mp4"));
                }
            } catch (Exception e) {
                Log.d("asdf", "deleteDialog: "+e.getMessage());
            }
            OffvideosDatabase db=new OffvideosDatabase(q.b());
            final String[] queryArgs = {holder.videoId};
            // Removes every offvideos_table row whose id equals videoId.
            db.getWritableDatabase().delete("offvideos_table", "id=?",queryArgs);

            holder.statusText.setText("Deleted");
            // The new cursor is stored in the field, so later binds, menus and item counts use the
            // reloaded rows.
            if ((cursor=db.getCourseVideos(this.key))==null){
                emptyCallback.call();
            }
            else{
                // Otherwise passes holder.c() to e and puts the new cursor on its first row.
                e(holder.c());
                cursor.moveToPosition(0);
            }
            dialog1.dismiss();
        };
        builder.b();
    }

    @Override
    public int getItemCount() {
        // A null cursor counts as an empty list.
        return (cursor!=null)?cursor.getCount():0;
    }

    /**
     * Deletes children depth-first and removes a directory only if its listing is empty
     * afterwards, so one undeletable child keeps its parents; a null listing throws
     * NullPointerException.
     */
    public final void deleteRecursively(File file){
        if (file.isDirectory()){
            if (Objects.requireNonNull(file.list()).length==0) file.delete();
            else {
                for (File item:Objects.requireNonNull(file.listFiles())){
                    deleteRecursively(item);
                }
                if (Objects.requireNonNull(file.list()).length==0) file.delete();
            }
        }else file.delete();
    }

    /**
     * Registers this holder's receiver on the q.b() context; it must be paired with c, because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    @Override
    public void b( RecyclerView.ViewHolder holder) { //registering receivers
        DownloadViewHolder viewHolder=(DownloadViewHolder) holder;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("org.belvetec.downloads.view");
        q.b().registerReceiver(viewHolder.progressReceiver, intentFilter);
    }

    @Override
    public void c( RecyclerView.ViewHolder holder) { //unregistering receivers
        DownloadViewHolder viewHolder=(DownloadViewHolder) holder;
        q.b().unregisterReceiver(viewHolder.progressReceiver);
    }

    /**
     * Divides by 1024 at least once, so output starts in KB: 1500 gives "1.5 KB", 5,000,000 gives
     * 4882.8 then 4.8, "4.8 MB". Values above 1024 TB run past the four units and throw
     * ArrayIndexOutOfBoundsException.
     */
    public final String formatSize(long size){
        String[] units={" KB"," MB"," GB"," TB"};
        int pos=-1;
        double value=size;
        do{
            value/=1024;
            pos+=1;
        }while (value>1024);
        return String.format(Locale.getDefault(),"%.1f",value)+units[pos];
    }

    /**
     * Holds one card's views under names that differ from the binding fields they are read from,
     * plus the row id and a receiver bound to this card.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView,durationView,statusText,videoCountView;
        public ImageView thumbnail,menuButton;
        public View subsIcon,playlistContainer;
        public View itemClickField,itemContainer;
        public ProgressBar progressBar;
        /**
         * Starts empty and is set on each bind; the receiver, click handlers and menus all read
         * it.
         */
        public String videoId="";

        public DownloadViewHolder( VideoCardBinding binding) {
            super(binding.rootView);
            titleView=binding.viewsText;
            durationView=binding.channelText;
            statusText=binding.titleText;
            thumbnail=binding.playIcon;
            videoCountView =binding.durationText;
            itemClickField=binding.detailsLayout;
            menuButton=binding.thumbnail;
            progressBar=binding.loader;
            itemContainer=binding.card;
            playlistContainer=binding.infoLayout;
            subsIcon=binding.moreIcon;
        }

        /**
         * Acts only on intents naming this holder: "vid" equal to videoId, "vids" containing it,
         * or, when "chapProg" is present, a "vid" that contains videoId.
         */
        public BroadcastReceiver progressReceiver= new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getExtras()!=null)
                    Log.d("asdf", "onReceive: "+intent.getExtras().toString());
                String[] ids=videoId.split("_");
                boolean value1=false,value2=false,value3=false;
                if (intent.hasExtra("vid"))
                    value1=intent.getStringExtra("vid").equals(videoId);
                if (intent.hasExtra("vids"))
                    value2=intent.getStringArrayListExtra("vids")!=null && intent.getStringArrayListExtra("vids").contains(videoId);
                if (intent.hasExtra("chapProg") && intent.hasExtra("vid"))
                    value3=intent.getStringExtra("vid").contains(videoId);
                if (value1 || value2 || value3) {
                    long totalSize=0;
                    String totalSizeText="0 Mb";
                    if (intent.hasExtra("totalDownloadSize")) {
                        totalSize=intent.getLongExtra("totalDownloadSize",0);
                        totalSizeText=formatSize(totalSize);
                    }
                    Log.d("qwer", "onReceive:size "+totalSizeText);
                    // Once an intent matches, "stage" must be present, or the equals calls throw
                    // NullPointerException.
                    String stage=intent.getStringExtra("stage");
                    if (stage.equals("initiate")){
                        statusText.setText("Initializing..");
                    }else if (stage.equals("update")){
                        int progress=0;
                        // Two-part ids take progress from "chapProg", longer ids from "prog"; both
                        // default to 0.
                        if (ids.length==2) progress=intent.getIntExtra("chapProg",0);
                        else progress=intent.getIntExtra("prog",0);
                        if (progress==100){
                            String text;
                            int count=0;
                            File file=new File(Neso.appContext.getFilesDir()+"/");
                            if (file.exists()){
                                try{
                                    // Only two-part ids count matching files; for other ids the
                                    // count stays 0.
                                    if (videoId.split("_").length==2){
                                        File[] files=Objects.requireNonNull(file.listFiles((dir, name) -> name.contains(videoId)));
                                        for (File item:files){
                                            count++;
                                        }
                                    }
                                }catch (Exception ignored){ }
                            }
                            String countString=""+count;
                            text = "Downloaded . "+totalSizeText;
                            videoCountView.setText(countString);
                            statusText.setText(text);

                            // Chooses a light or dark status colour depending on whether j_2.a_5
                            // equals 2.
                            if (j_2.a_5==2)
                                statusText.setTextColor(Color.parseColor("#ccffffff"));
                            else statusText.setTextColor(Color.parseColor("#cc000000"));
                        }else {
                            // Division happens before multiplication: 10,000 bytes at 37 gives 100
                            // * 37 = 3700, and totals under 100 bytes always show 0.
                            long currentSize=totalSize/100*progress;
                            Log.d("qwer", "onReceive: "+currentSize+"   "+totalSize+"  "+progress);
                            String sizeString=formatSize(currentSize);
                            progressBar.setProgress(progress);
                            statusText.setText(sizeString);
                            statusText.setTextColor(context.getResources().getColor(R.color.downloadiconblue));
                        }
                    }else if (stage.equals("stopped")){
                        statusText.setText("Stopped");
                        statusText.setTextColor(context.getResources().getColor(R.color.negativeMark));
                        // Rebinds the menu button so the menu reads the adapter's current cursor
                        // after the stop.
                        menuButton.setOnClickListener(v ->{
                            showContextMenu(DownloadViewHolder.this,cursor);
                        });
                    }
                }
            }
        };
    }
}
