package app.upload;

public class DialogParams {
    public int iconRes;
    public String title;
    public String text = "";
    public int mode = 0;
    // style resource id
    public int themeId = 2131623951;
    public boolean cancelable = true;
    public int positiveTextRes = android.R.color.white;
    // label for the back navigation; the toolbar shows only the back icon
    public String navigationText;

    /**
     * Only text is set here; other fields keep their defaults.
     */
    public DialogParams(String text) {
        this.text = text;
    }
}
