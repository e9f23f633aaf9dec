/*
 * Cellular rating form with five rating bars (network, speech, data, service, price) plus
 * provider, contract, gender and age fields. onCreateView finds and wires the views, and
 * setupViews then fills them from the saved user preferences. On submit, the bar values go into
 * the static CellRatingsGroup and the user fields into UserPreferences, and both are then written
 * into the record. The provider is either picked from a spinner holding the operator name and the
 * unknown-operator entry, or typed into a text field, and the listener classes switch between the
 * two.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.Spinner;

import de.solravik.floq.ui.R;

public final class CellRateFragment extends RateBaseFragment
    implements OperatorConstants
{

    public CellRateFragment()
    {
        // The operator name is read once, when the fragment is built, and it fixes the spinner's
        // choices for this instance.
        defaultProvider = TelephonyMonitor.getInstance().getState().getOperatorName();
    }

    void setSubmitEnabled(boolean submitEnabled)
    {
        // Submit is enabled when the caller allows it and at least one of the five bars is above
        // zero; e.g. only price at 2 enables it, while all bars at zero keep it off.
        boolean allRated = false;
        if(submitEnabled)
        {
            boolean allNotNull = networkRating.getRating() > 0F;
            allNotNull = allNotNull | (speechRating.getRating() > 0F);
            allNotNull = allNotNull | (dataRating.getRating() > 0F);
            allNotNull = allNotNull | (serviceRating.getRating() > 0F);
            allRated = allNotNull | (priceRating.getRating() > 0F);
        }
        boolean state = submitEnabled && allRated;
        submitButton.setEnabled(state);
    }

    // Shows either the provider spinner or the free-text provider field.
    void setProviderVisible(boolean providerVisible)
    {
        // With only the unknown-operator entry the spinner offers no choice, so the text field is
        // shown instead.
        if(singleProvider){
        	providerVisible = false;
        }

        int spinVisibility = providerVisible ? 0 : View.GONE;
        int entryVisibility = !providerVisible ? View.VISIBLE : View.GONE;
        providerSpinner.setVisibility(spinVisibility);
        providerEdit.setVisibility(entryVisibility);
        // The selection is reset to index 0 on every call, whichever view ends up shown.
        providerSpinner.setSelection(0);
    }

    private void saveRatings()
    {
        // Ratings are truncated to whole numbers, e.g. 3.5 is stored as 3.
        ratings.network.setIntValue((int)networkRating.getRating());
        ratings.speech.setIntValue((int)speechRating.getRating());
        ratings.data.setIntValue((int)dataRating.getRating());
        ratings.service.setIntValue((int)serviceRating.getRating());
        ratings.price.setIntValue((int)priceRating.getRating());
        UserPreferences settings = UserPreferences.getInstance();
        Sex sex = null;
        if(maleButton.isChecked())
            sex = Sex.male;
        else
        if(femaleButton.isChecked())
            sex = Sex.female;
        else
            sex = Sex.undef;
        settings.setGender(sex);
        // The spinner is read only while it is on screen; otherwise the typed text is used, and
        // blank text falls back to the unknown-operator name.
        String s = providerSpinner.isShown() ? providerSpinner.getSelectedItem().toString() : providerEdit.getText().toString();
        s = s.trim();
        if(IoUtils.isEmpty(s))
            s = UNKNOWN_COUNTRY_OPERATOR.name;
        settings.setProvider(s);
        // The spinner position is used as an index into getValues, and loadSavedRating restores it
        // by ordinal, so the two orders must match.
        ContractKind contractKind = (ContractKind) ContractKind.getValues().get(contractSpinner.getSelectedItemPosition());
        settings.setContract(contractKind);
        settings.setAge((AgeGroup) AgeGroup.getValues().get(ageSpinner.getSelectedItemPosition()));
    }

    private void loadSavedRating()
    {
        UserPreferences settings = UserPreferences.getInstance();
        switch(settings.getGender())
        {
        case male:
            maleButton.setChecked(true);
            break;

        case female:
            femaleButton.setChecked(true);
            break;
            
        case undef:
        	break;

        default:
        	assert false;
        	break;
        }
        
        providerEdit.setText(settings.getProvider());
        // A saved provider other than the detected operator selects the second entry, which is the
        // unknown-operator one.
        if(!IoUtils.isEmpty(defaultProvider) && !defaultProvider.equals(settings.getProvider()))
            providerSpinner.setSelection(1);
        else
            providerSpinner.setSelection(0);
        contractSpinner.setSelection(settings.getContract().ordinal());
        ageSpinner.setSelection(settings.getAge().ordinal());
    }

    private void setupViews()
    {
        // Adapters must be set before loadSavedRating selects positions in them. The final
        // setProviderVisible call shows the spinner again on its first entry, unless only one
        // provider exists.
        setupProviderSpinner();
        setupContractSpinner();
        setupAgeSpinner();
        setSubmitEnabled(false);
        loadSavedRating();
        providerEdit.setLongClickable(true);
        providerEdit.setOnLongClickListener(new ProviderLongClickListener(this));
        setProviderVisible(true);
    }

    private void setupAgeSpinner()
    {
        StringTuple stringtuple = StringUtils.toStringList(AgeGroup.getValues());
        ArrayAdapter<?> arrayadapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, stringtuple.toArray());
        arrayadapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        ageSpinner.setAdapter(arrayadapter);
        ageSpinner.setSelection(0);
    }

    private void setupProviderSpinner()
    {
        StringArray stringarray = new StringArray(2);
        if(!IoUtils.isEmpty(defaultProvider))
            stringarray.add(defaultProvider);
        stringarray.add(UNKNOWN_COUNTRY_OPERATOR.name);
        ArrayAdapter<String> arrayadapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, stringarray.toStringTuple().toArray());
        arrayadapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        providerSpinner.setAdapter(arrayadapter);
        providerSpinner.setSelection(0);
        providerSpinner.setOnItemSelectedListener(new ProviderSelectListener(this));
        // E.g. with no operator name the list holds just the unknown-operator entry, length 1, so
        // singleProvider is true.
        singleProvider = stringarray.length() <= 1 ? true : false;
    }

    private void setupContractSpinner()
    {
        StringTuple stringtuple = StringUtils.toStringList(ContractKind.getValues());
        ArrayAdapter<?> arrayadapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, stringtuple.toArray());
        arrayadapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        contractSpinner.setAdapter(arrayadapter);
        contractSpinner.setSelection(0);
    }

    @Override
    public String getLogTag()
    {
        return tag;
    }

    @Override
    protected void onRatingReady(DataRecord logsession)
    {
    	// Preferences are updated first because createUserData reads them back; with a null record
    	// only the preferences are saved.
    	saveRatings();
        if(logsession != null)
        {
            createRating().writeTo(logsession);
            createUserData().writeTo(logsession);
            DialogUtil.showMessage(R.string.NCQA_RATING_TOAST_CELL_CHIP, new Object[0]);
            AppSession.getSettings().markRateTime();
        }
        PrefsConfig.saveAll();
    }

    CellularRating createRating()
    {
        return new CellularRating(ratings.network.value, ratings.speech.value, ratings.data.value, ratings.service.value, ratings.price.value);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        View view = inflater.inflate(R.layout.ncqa_rate_frgmt_cell, null);
        providerSpinner = (Spinner)view.findViewById(R.id.ncqa_rate_cell_mSpnProv);
        providerEdit = (EditText)view.findViewById(R.id.ncqa_rate_cell_mEdtProv);
        networkRating = (RatingBar)view.findViewById(R.id.ncqa_rate_cell_mRbarNetw);
        speechRating = (RatingBar)view.findViewById(R.id.ncqa_rate_cell_mRbarSpeech);
        dataRating = (RatingBar)view.findViewById(R.id.ncqa_rate_cell_mRbarData);
        serviceRating = (RatingBar)view.findViewById(R.id.ncqa_rate_cell_mRbarServ);
        priceRating = (RatingBar)view.findViewById(R.id.ncqa_rate_cell_mRbarPrice);
        contractSpinner = (Spinner)view.findViewById(R.id.ncqa_rate_cell_mSpnUsrContr);
        maleButton = (RadioButton)view.findViewById(R.id.ncqa_rate_cell_mRbtnUsrMale);
        femaleButton = (RadioButton)view.findViewById(R.id.ncqa_rate_cell_mRbtnUsrFemale);
        ageSpinner = (Spinner)view.findViewById(R.id.ncqa_rate_cell_mSpnUsrAge);
        // One listener instance serves all five bars.
        RatingBar.OnRatingBarChangeListener onratingbarchangelistener = new RatingChangeListener(this);
        networkRating.setOnRatingBarChangeListener(onratingbarchangelistener);
        speechRating.setOnRatingBarChangeListener(onratingbarchangelistener);
        dataRating.setOnRatingBarChangeListener(onratingbarchangelistener);
        serviceRating.setOnRatingBarChangeListener(onratingbarchangelistener);
        priceRating.setOnRatingBarChangeListener(onratingbarchangelistener);
        // The button must be bound before setupViews, which calls setSubmitEnabled on it.
        bindSubmitButton((Button)view.findViewById(R.id.ncqa_rate_cell_mBtnReady));
        setupViews();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
    }

    private final String defaultProvider;
    /**
     * True when the provider spinner has a single entry; ProviderLongClickListener reads it to
     * decide whether to bring the spinner back.
     */
    boolean singleProvider;
    static final String tag = CellRateFragment.class.getSimpleName();
    /**
     * Static, so the loaded rating values are shared by every instance of this form.
     */
    static final CellRatingsGroup ratings = new CellRatingsGroup();
    private RatingBar networkRating;
    private RatingBar speechRating;
    private RatingBar dataRating;
    private RatingBar serviceRating;
    private RatingBar priceRating;
    private Spinner contractSpinner;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private EditText providerEdit;
    Spinner providerSpinner;
    
    private Spinner ageSpinner;

}
