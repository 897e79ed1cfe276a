package form.TaekwondoForm.model;

/**
 * One row of a form list: the title shown and the YouTube id of its video.
 */
public class VideoListItemData {

    private final String title;
    private final String videoId;

    /**
     * Neither value is checked; null is stored as given.
     */
    public VideoListItemData(String title, String videoId){
        this.title = title;
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }
}
