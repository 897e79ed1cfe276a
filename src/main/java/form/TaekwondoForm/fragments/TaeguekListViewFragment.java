/*
 * Lists eight Taeguek videos in a RecyclerView and plays the one that is tapped. One static list
 * backs both the ListViewAdapter created in onCreate and the touch handler wired in onCreateView,
 * so a row position indexes the same entry in both. On a tap, isYoutubeAppInstalled decides
 * whether launchStandalonePlayer or webViewPlayer runs. If the standalone intent finds no
 * activity, it falls back to webViewPlayer as well.
 */
package form.TaekwondoForm.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.player.YouTubeStandalonePlayer;

import form.TaekwondoForm.R;
import form.TaekwondoForm.activity.WebViewFullScreenActivity;
import form.TaekwondoForm.adapters.ListViewAdapter;
import form.TaekwondoForm.helpers.DeveloperKey;
import form.TaekwondoForm.helpers.RecyclerItemClickListener;
import form.TaekwondoForm.model.VideoListItemData;

import java.util.ArrayList;

public class TaeguekListViewFragment extends Fragment {


    /**
     * Held by this instance alone, so it goes with its activity; onCreate must run before
     * onCreateView reads it.
     */
    private ListViewAdapter mAdapter;
    /**
     * One list for all instances, built in the static block when the class loads. Its order is the
     * row order, so row 0 is "Taeguek 1".
     */
    private static final ArrayList<VideoListItemData> mTaeguek;

    static {
        mTaeguek = new ArrayList<>();
        mTaeguek.add(new VideoListItemData("Taeguek 1", "GWgkCpgeH8k"));
        mTaeguek.add(new VideoListItemData("Taeguek 2", "UA_WLe1TgXc"));
        mTaeguek.add(new VideoListItemData("Taeguek 3", "C47l-6XDeEM"));
        mTaeguek.add(new VideoListItemData("Taeguek 4", "rNNbjKzZjSk"));
        mTaeguek.add(new VideoListItemData("Taeguek 5", "t0Nf71QPlAA"));
        mTaeguek.add(new VideoListItemData("Taeguek 6", "yeQY-BTDfEM"));
        mTaeguek.add(new VideoListItemData("Taeguek 7", "a-ZAmD2vwIY"));
        mTaeguek.add(new VideoListItemData("Taeguek 8", "tbRO7EAicd8"));
    }


    public TaeguekListViewFragment(){
        Log.d("TAG-------->","this is called");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is attached by the time onCreate runs, so getContext() refers to the host
        // activity.
        mAdapter = new ListViewAdapter(mTaeguek, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_list_view, container, false);

        RecyclerView mRecycleView = layout.findViewById(R.id.video_list);

        // RecyclerView may skip re-measuring itself when adapter data changes; here the data never
        // changes after class load.
        mRecycleView.setHasFixedSize(true);

        mRecycleView.setAdapter(mAdapter);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecycleView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mRecycleView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Row positions run from 0 to 7 and match list indices. For example, tapping the
                // last row reads the id of "Taeguek 8".
                String id = mTaeguek.get(position).getVideoId();

                if(isYoutubeAppInstalled()) {
                    launchStandalonePlayer(id);
                } else {
                    webViewPlayer(id);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        }));

        return layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void launchStandalonePlayer(String videoId){

        // Playback starts at 0 milliseconds. The true flags turn on autoplay and the lightbox
        // overlay rather than a full-screen player.
        Intent intent = YouTubeStandalonePlayer.createVideoIntent(getActivity(), DeveloperKey.DEVELOPER_KEY, videoId, 0, true, true);

        try{
            startActivity(intent);
        }
        catch(ActivityNotFoundException anfe){
            // Covers the case where no activity resolves the player intent, so the tap still plays
            // the video in the web view.
            webViewPlayer(videoId);
        }
    }

    public void webViewPlayer(String videoId){

        Intent intent = new Intent(getContext(),WebViewFullScreenActivity.class);
        // The receiving activity must look up the id under this exact extra key.
        intent.putExtra("VideoID",videoId);
        startActivity(intent);

    }


    /**
     * Gives true only if the YouTube package exists and is enabled. An installed but disabled app
     * returns false and routes taps to the web view.
     */
    public boolean isYoutubeAppInstalled() {

        PackageManager pm = getContext().getPackageManager();
        boolean app_installed = false;
        try
        {
            String myPackageName = "com.google.android.youtube";
            // Throws NameNotFoundException for a missing package, which the catch turns into
            // false.
            pm.getPackageInfo(myPackageName, 0);
            ApplicationInfo ai = pm.getApplicationInfo(myPackageName, 0);
            app_installed = ai.enabled;

        }
        catch (PackageManager.NameNotFoundException e)
        {
            app_installed = false;
        }

        return app_installed;

    }

}
