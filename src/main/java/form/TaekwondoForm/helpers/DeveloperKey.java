package form.TaekwondoForm.helpers;

//Contains the Youtube Developer Key. Package this information with the application data, not with the source code.
public class DeveloperKey {
    /**
     * Passed to every standalone player intent, so it must hold a valid key.
     */
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
}
