/*
 * Binds a list of video entries to RecyclerView rows. onCreateViewHolder inflates a row layout and
 * keeps its title and thumbnail views in a VideoListHolder, and onBindViewHolder fills those views
 * for one position. The row count is the list size, and each thumbnail is loaded by Picasso from
 * an image address built from the entry's video id.
 */
package form.TaekwondoForm.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import form.TaekwondoForm.R;
import form.TaekwondoForm.model.VideoListItemData;

import java.util.List;

public class ListViewAdapter extends RecyclerView.Adapter<ListViewAdapter.VideoListHolder>{

    private final Context context;
    /**
     * Held by reference, not copied, so the row count and the bound data follow the list's current
     * contents.
     */
    private final List<VideoListItemData> videoList;

    public ListViewAdapter(List<VideoListItemData> videoList, Context context){
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public VideoListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);

        return new VideoListHolder(view);
    }

    @Override
    public int getItemCount(){
        return videoList.size();
    }

    @Override
    public void onBindViewHolder(VideoListHolder videoListHolder, int position) {

        VideoListItemData videoData= videoList.get(position);

        videoListHolder.videoTitle.setText(videoData.getTitle());

        // The video id sits between a fixed image-host prefix and the file name 0.jpg, so each
        // entry's thumbnail address differs only by its id.
        String thumbail_url = "http://img.youtube.com/vi/" + videoData.getVideoId() + "/0.jpg";
        // The placeholder shows until the download finishes. fit() scales the image to the
        // ImageView's measured size. Because rows are recycled, loading into the same ImageView
        // replaces any request still pending for it.
        Picasso.with(context).load(thumbail_url)
                .placeholder(R.drawable.loading_thumbnail)
                .fit()
                .into(videoListHolder.webViewThumbnail);

    }

    public static class VideoListHolder extends RecyclerView.ViewHolder{
        TextView videoTitle;
        ImageView webViewThumbnail;

        /**
         * The two views are looked up once per holder, so later binds reuse them instead of
         * searching the row again.
         */
        public VideoListHolder(View itemView){
            super(itemView);

            videoTitle =  itemView.findViewById(R.id.video_title);
            webViewThumbnail = itemView.findViewById(R.id.web_view_thumbnail);
        }


    }
}
