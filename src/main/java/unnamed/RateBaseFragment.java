/*
 * Base class for the rating pages: it holds the submit button and builds the user-data event from
 * saved preferences. Its submit flow has the subclass fill a fresh record via onRatingReady;
 * sensor logs are then added and the record is saved.
 */
package unnamed;

import android.widget.Button;

public abstract class RateBaseFragment extends BaseMenuFragment
{

    RateBaseFragment()
    {
    }

    // Stores the rating together with the logged sensor data and returns to the start page.
    void submitRating()
    {
        DataRecord session = DataUploader.getInstance().createRecord();
        onRatingReady(session);
        // The sensor logger is stopped so its log can be written into the same record, then
        // restarted with no sensor types.
        SensorLogger logger = ((RateFragment)getParentBaseFragment()).getRateRequests();
        logger.stop();
        logger.writeLog(session);
        logger.start(new SensorType[0]);
        DataUploader.getInstance().saveRecord(session);
        ((RateFragment)getParentBaseFragment()).hasInnerBackStack();
    }

    protected abstract void onRatingReady(DataRecord logsession);

    protected final void bindSubmitButton(Button button)
    {
        assert button != null;
        submitButton = button;
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    protected final UserDataEvent createUserData()
    {
        UserPreferences settings = UserPreferences.getInstance();
        return new UserDataEvent(settings.getProvider(), settings.getContract(), settings.getAge(), settings.getGender());
    }

    protected Button submitButton;

}
