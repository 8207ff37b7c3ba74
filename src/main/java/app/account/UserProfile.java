/*
 * Holds a user's account record: names, contact data, keys, ids, flags, a web-login token, a
 * primary JID, a list of JIDs and a nested LicenseInfo. The constructor from a LicenseUserResponse
 * turns each null response field into a default, wraps each JID in a JidData, and builds the
 * LicenseInfo last, passing itself so the license takes this userId. It also hands the response's
 * birth date to PreferenceHelper, so building a profile changes state outside this object.
 * getFullName joins the three name parts into one display name.
 */
package app.account;

import com.belreto.en.qbits.emenu.login.events.Jid;
import com.belreto.en.qbits.emenu.login.events.LicenseUserResponse;
import com.belreto.en.qbits.emenu.utils.AndroidUtilities;
import com.belreto.en.qbits.emenu.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Account data for one user, with its JIDs and license. Strings start empty, ids and jidId
 * start at 0, and enabled and hasLicense start true. primaryJid and photo start null, so callers
 * of their getters must handle null.
 */
public class UserProfile {
    private long userId;
    private String uuid;
    private String firstName;
    private String lastName;
    private String secondLastName;
    private String cellPhoneNumber;
    private String email;
    /**
     * Filled from the response's single JID, and its id is copied into jidId.
     */
    private JidData primaryJid;
    /**
     * Matches primaryJid's id after the response constructor; setJidId and setPrimaryJid each
     * change only their own field.
     */
    private long jidId;
    /**
     * Separate from primaryJid: the response constructor fills it only from the response's JID
     * list and does not add the primary JID.
     */
    private List<JidData> jids;
    private String publicKey;
    private String privateKey;
    private long organizationId;
    private long roleId;
    private long userStatusId;
    private String activationMethod;
    private boolean enabled;
    private boolean hasLicense;
    /**
     * Set from the response license's id; setLicense does not change it.
     */
    private long licenseId;
    private String webLoginToken;
    private long modifiedAt;
    private long createdAt;
    /**
     * Has no default, so it stays null until setPhoto is called; neither constructor sets it.
     */
    private byte[] photo;
    private LicenseInfo license;


    {
        // Runs before each constructor body; the response constructor then overwrites most of
        // these values.
        this.userId = 0L;
        this.uuid = "";
        this.firstName = "";
        this.lastName = "";
        this.secondLastName = "";
        this.cellPhoneNumber = "";
        this.email = "";
        this.jidId = 0L;
        this.publicKey = "";
        this.privateKey = "";
        this.organizationId = 0L;
        this.roleId = 0L;
        this.userStatusId = 0L;
        this.activationMethod = "";
        this.enabled = true;
        this.hasLicense = true;
        this.licenseId = 0L;
        this.webLoginToken = "";
        this.modifiedAt = 0L;
        this.createdAt = AndroidUtilities.Companion.getCurrentTimeUnix();
        // the second timestamp is read but not stored
        AndroidUtilities.Companion.getCurrentTimeUnix();
        this.primaryJid = null;
        this.jids = new ArrayList<>();
        // A default LicenseInfo, so getLicense returns an object even when the response carries no
        // license.
        this.license = new LicenseInfo();
    }

    public UserProfile() {
    }

    public void ignore(long value) {
    }

    public void setCellPhoneNumber(String cellPhoneNumber) {
        this.cellPhoneNumber = cellPhoneNumber;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHasLicense(boolean hasLicense) {
        this.hasLicense = hasLicense;
    }

    public void setPrimaryJid(JidData primaryJid) {
        this.primaryJid = primaryJid;
    }

    public void setJidId(long jidId) {
        this.jidId = jidId;
    }

    /**
     * Stores the list by reference; getJids returns that same list.
     */
    public void setJids(List<JidData> jids) {
        this.jids = jids;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLicense(LicenseInfo license) {
        this.license = license;
    }

    public void setLicenseId(long licenseId) {
        this.licenseId = licenseId;
    }

    public void setWebLoginToken(String webLoginToken) {
        this.webLoginToken = webLoginToken;
    }

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setPhoto(byte[] photo) {
        this.photo = photo;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public void setSecondLastName(String secondLastName) {
        this.secondLastName = secondLastName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserStatusId(long userStatusId) {
        this.userStatusId = userStatusId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getActivationMethod() {
        return this.activationMethod;
    }

    public String getCellPhoneNumber() {
        return this.cellPhoneNumber;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFirstName() {
        return this.firstName;
    }

    // Joins first name, last name and second last name with spaces.
    public String getFullName() {
        // A null or empty name part counts as empty and adds no space, and the final trim drops
        // spaces left at either end. A profile with only lastName set yields just that name.
        String emptyFallback = "";
        String first;
        // A non-null first name is trimmed, so "  A " contributes "A".
        if (this.getFirstName() == null) {
            first = "";
        } else {
            first = this.getFirstName().trim();
        }

        // A space follows only a non-empty first name, so an empty first name adds no leading
        // space.
        String withFirst = first + (!first.isEmpty() ? " " : "");
        String withLast = withFirst + (this.getLastName() == null ? "" : this.getLastName().trim());
        // Skips the separator when nothing comes before or a space already ends the text. For
        // example, first "A", last null and second "C" give withLast "A ", no extra space, and the
        // result "A C".
        String withSeparator = withLast + (withLast.isEmpty() || withLast.endsWith(" ") ? "" : " ");
        // The final trim removes the separator added before an empty second last name, so "A B "
        // becomes "A B".
        return (withSeparator + (this.getSecondLastName() != null ? this.getSecondLastName().trim() : emptyFallback)).trim();
    }

    public JidData getPrimaryJid() {
        return this.primaryJid;
    }

    public long getJidId() {
        return this.jidId;
    }

    public List<JidData> getJids() {
        return this.jids;
    }

    public String getLastName() {
        return this.lastName;
    }

    public LicenseInfo getLicense() {
        return this.license;
    }

    public long getLicenseId() {
        return this.licenseId;
    }

    public String getWebLoginToken() {
        return this.webLoginToken;
    }

    public long getModifiedAt() {
        return this.modifiedAt;
    }

    public long getOrganizationId() {
        return this.organizationId;
    }

    public byte[] getPhoto() {
        return this.photo;
    }

    public String getPrivateKey() {
        return this.privateKey;
    }

    public String getPublicKey() {
        return this.publicKey;
    }

    public long getRoleId() {
        return this.roleId;
    }

    public String getSecondLastName() {
        return this.secondLastName;
    }

    public long getUserId() {
        return this.userId;
    }

    public long getUserStatusId() {
        return this.userStatusId;
    }

    public String getUuid() {
        return this.uuid;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isHasLicense() {
        return this.hasLicense;
    }

    public void setActivationMethod(String activationMethod) {
        this.activationMethod = activationMethod;
    }

    /**
     * response must not be null. A missing field falls back to the initializer's default, except
     * modifiedAt, which falls back to the construction time instead of 0.
     */
    public UserProfile(LicenseUserResponse response) {
        // Read once so that the modifiedAt fallback and createdAt hold the same value.
        long now = AndroidUtilities.Companion.getCurrentTimeUnix();
        this.userId = response.getUserId() != null ? response.getUserId() : 0L;
        this.uuid = response.getUuid() != null ? response.getUuid() : "";
        this.firstName = response.getFirstName() != null ? response.getFirstName() : "";
        this.lastName = response.getLastName() != null ? response.getLastName() : "";
        this.secondLastName = response.getSecondLastName() != null ? response.getSecondLastName() : "";
        this.cellPhoneNumber = response.getCellPhoneNumber() != null ? response.getCellPhoneNumber() : "";
        this.email = response.getEmail() != null ? response.getEmail() : "";
        this.publicKey = response.getPublicKey() != null ? response.getPublicKey() : "";
        this.privateKey = response.getPrivateKey() != null ? response.getPrivateKey() : "";
        this.organizationId = response.getOrganizationId() != null ? response.getOrganizationId() : 0L;
        this.roleId = response.getRoleId() != null ? response.getRoleId() : 0L;
        this.userStatusId = response.getUserStatusId() != null ? response.getUserStatusId() : 0L;
        this.activationMethod = response.getActivationMethod() != null ? response.getActivationMethod() : "";
        // A missing enabled or hasLicense flag counts as true, not false.
        this.enabled = response.getEnabled() != null ? response.getEnabled() : true;
        this.hasLicense = response.getHasLicense() != null ? response.getHasLicense() : true;
        // With no license in the response, licenseId keeps the initializer's 0.
        this.licenseId = response.getLicense() != null ? response.getLicense().getLicenseId() : this.licenseId;
        // The token is used only when both the web-login object and its token are present;
        // otherwise it is "".
        this.webLoginToken = response.getUserWebLogin() != null && response.getUserWebLogin().getToken() != null ? response.getUserWebLogin().getToken() : "";
        this.modifiedAt = response.getModifiedAt() != null ? response.getModifiedAt() : now;
        this.createdAt = now;
        // With no JID in the response, primaryJid stays null and jidId stays 0. Otherwise
        // jidId is taken from that JID's id.
        if (response.getJid() != null) {
            this.primaryJid = new JidData(response.getJid());
            this.jidId = this.primaryJid.getJidId();
        }

        // A missing JID list keeps the initializer's empty list; otherwise each Jid becomes a
        // JidData, in the response's order.
        if (response.getJids() != null) {
            this.jids = new ArrayList<>();

            for (Jid jid : response.getJids()) {
                this.jids.add(new JidData(jid));
            }
        }

        // Built after userId is set above, because LicenseInfo reads userId from this profile.
        // With no license, the default LicenseInfo stays, with userId 0.
        if (response.getLicense() != null) {
            this.license = new LicenseInfo(response.getLicense(), this);
        }

        // Passes the response's birth date straight to PreferenceHelper, so each construction from
        // a response also writes that value outside the profile.
        PreferenceHelper.setBirthDate(response.getBirthdateSt());
    }
}
