/*
 * Writes the user's provider, contract, age group and gender into the record's USER_DATA section.
 */
package unnamed;

/** Writes the {@code USER_DATA} section of a record. */
public final class UserDataEvent implements UserPreferencesContract, ReportSection {
    private final String provider;
    private final ContractKind contract;
    private final AgeGroup age;
    private final Sex gender;
    
    public UserDataEvent(String provider, ContractKind contract, AgeGroup age, Sex gender) {
        this.provider = provider;
        this.contract = contract;
        this.age = age;
        this.gender = gender;
    }
    
    @Override
    public void writeTo(DataRecord record) {
        // On a JsonRecord this reuses an existing USER_DATA section, so a second write overwrites
        // the same keys.
        RecordWriter userData = record.section("USER_DATA");
        userData.put("PROVIDER", provider);
        // Enums are stored by name(), so contract, age and gender must be non-null.
        userData.put("CONTRACT", contract.name());
        userData.put("AGE", age.name());
        userData.put("GENDER", gender.name());
    }
}
