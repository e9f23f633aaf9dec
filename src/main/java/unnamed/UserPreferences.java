/*
 * Singleton settings group "NCQAprmUser" holding the user profile. It stores age, gender and
 * contract kind chosen from the enum tuples, plus provider, SIM serial, contract speed and volume,
 * an expiry time and a display flag. The constructor registers each setting under its key, loads
 * the stored values, then compares the SIM serial. INSTANCE is created during class
 * initialization, so the first use of the class reads preferences and queries the telephony
 * manager.
 */
package unnamed;

public final class UserPreferences extends PrefsConfig implements UserPreferencesContract {
    private static final UserPreferences INSTANCE = new UserPreferences();
    private final EnumParam age = EnumParam.of(AgeGroup.getValues());
    private final EnumParam gender = EnumParam.of(Sex.getValues());
    private final EnumParam contract = EnumParam.of(ContractKind.getValues());
    private final StringSetting provider = new StringSetting();
    private final StringSetting simNumber = new StringSetting();
    private final IntParam contSpeed = new IntParam();
    private final IntParam contVolume = new IntParam();
    /**
     * -1 lies before any current time, so isContExpired is true until a postpone call sets a
     * future time.
     */
    private final LongSetting contExpiry = new LongSetting(-1);
    private final BooleanParam measbarView = new BooleanParam(true);

    public static UserPreferences getInstance() {
        return INSTANCE;
    }

    private UserPreferences() {
        super("NCQAprmUser");
        ListPref.create(this, this.age, "USR_AGE");
        ListPref.create(this, this.gender, "USR_GENDER");
        ListPref.create(this, this.contract, "USR_CONTRACT");
        StringPref.create(this, this.provider, "USR_PROVIDER");
        StringPref.create(this, this.simNumber, "SIM_NUMBER");
        DoublePref.create(this, this.contSpeed, "CONT_SPEED");
        DoublePref.create(this, this.contVolume, "CONT_VOLUME");
        DoublePref.create(this, this.contExpiry, "SHOW_CONT");
        BooleanPref.create(this, this.measbarView, "FLAG_MEASBAR_VIEW");
        loadFromPrefs();
        // Must run after loadFromPrefs, so the comparison is against the stored serial and not the
        // empty default.
        updateSimNumber();
    }

    /**
     * A new, non-null SIM serial replaces the stored one and resets the expiry to -1, making
     * isContExpired true again. A null serial changes nothing.
     */
    private void updateSimNumber() {
        String current = TelephonyMonitor.getTelephonyManager().getSimSerialNumber();
        if (current != null && !current.equals(this.simNumber.text)) {
            this.simNumber.parse(current);
            this.contExpiry.setValue(-1);
        }
    }

    public void setContVolume(int vol) {
        this.contVolume.setIntValue(vol);
    }

    public void setProvider(String value) {
        this.provider.parse(value);
    }

    public void setAge(AgeGroup age) {
        this.age.setSelected(age);
    }

    public void setContract(ContractKind contract) {
        this.contract.setSelected(contract);
    }

    public void setGender(Sex gender) {
        this.gender.setSelected(gender);
    }

    public void setMeasbarView(boolean flag) {
        this.measbarView.setValue(flag);
    }

    public AgeGroup getAge() {
        return (AgeGroup) this.age.getSelected();
    }

    public void setContSpeed(int kbits) {
        this.contSpeed.setIntValue(kbits);
    }

    public Sex getGender() {
        return (Sex) this.gender.getSelected();
    }

    public ContractKind getContract() {
        return (ContractKind) this.contract.getSelected();
    }

    public String getProvider() {
        return this.provider.text;
    }

    /**
     * True once the current time passes the stored expiry; -1 gives true.
     */
    public boolean isContExpired() {
        return this.contExpiry.value < System.currentTimeMillis();
    }

    public void postponeWeek() {
        // 604800000 ms is 7 days.
        this.contExpiry.setValue(System.currentTimeMillis() + 604800000L);
    }

    public void postponeYear() {
        // 31536000000 ms is 365 days, with no leap-day adjustment.
        this.contExpiry.setValue(System.currentTimeMillis() + 31536000000L);
    }

    public int getContVolume() {
        return this.contVolume.value;
    }

    public int getContSpeed() {
        return this.contSpeed.value;
    }

    public boolean isMeasbarView() {
        return this.measbarView.value;
    }
}
