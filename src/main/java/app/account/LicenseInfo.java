/*
 * Holds one license record: ids for the license, organization, status, pool and user, active and
 * assigned flags, a uuid, modification and creation times, and a list of AddonInfo entries. The
 * instance initializer sets uuid to "", active to true, createdAt to the current time and addons
 * to an empty mutable list, and the no-argument constructor keeps those. The constructor from a
 * License and a UserProfile copies each non-null License field over those defaults, takes userId
 * from the profile and wraps each Addon in an AddonInfo.
 */
package app.account;

import com.belreto.en.qbits.emenu.login.events.Addon;
import com.belreto.en.qbits.emenu.login.events.License;
import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LicenseInfo {

    /**
     * Marked nullable because setUuid accepts null; the initializer and the License constructor
     * leave "" when no uuid is given.
     */
    @Nullable
    private String uuid;
    private long licenseId;
    private long organizationId;
    private boolean active;
    private boolean assigned;
    private long licenseStatusId;
    private long licensePoolId;
    private long userId;
    /**
     * Starts as an empty ArrayList from the initializer, so a LicenseInfo built without addons
     * still returns a list.
     */
    @NotNull
    private List<AddonInfo> addons;
    private long modifiedAt;
    private long createdAt;


    {
        this.uuid = "";
        this.active = true;
        this.createdAt = AndroidUtilities.Companion.getCurrentTimeUnix();
        // the second timestamp is read but not stored
        AndroidUtilities.Companion.getCurrentTimeUnix();
        this.addons = new ArrayList<>();
    }

    public LicenseInfo() {
    }

    public final void ignore(long value) {
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this object.
     */
    @NotNull
    public final List<AddonInfo> getAddons() {
        return this.addons;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final long getLicenseId() {
        return this.licenseId;
    }

    public final long getLicensePoolId() {
        return this.licensePoolId;
    }

    public final long getLicenseStatusId() {
        return this.licenseStatusId;
    }

    public final long getModifiedAt() {
        return this.modifiedAt;
    }

    public final long getOrganizationId() {
        return this.organizationId;
    }

    @Nullable
    public final String getUuid() {
        return this.uuid;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isAssigned() {
        return this.assigned;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Keeps the given list by reference; later changes to that list show through getAddons.
     */
    public final void setAddons(@NotNull List<AddonInfo> addons) {
        this.addons = addons;
    }

    public final void setAssigned(boolean assigned) {
        this.assigned = assigned;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setLicenseId(long licenseId) {
        this.licenseId = licenseId;
    }

    public final void setLicensePoolId(long licensePoolId) {
        this.licensePoolId = licensePoolId;
    }

    public final void setLicenseStatusId(long licenseStatusId) {
        this.licenseStatusId = licenseStatusId;
    }

    public final void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public final void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public final void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }

    /**
     * A null License field keeps the initializer default: 0 for ids and modifiedAt, "" for uuid,
     * true for active and false for assigned. For example, a License whose only non-null value is
     * getActive() false yields active false and every id 0.
     */
    public LicenseInfo(@NotNull License license, @NotNull UserProfile profile) {
        // Read before the copies and stored last, so createdAt is the local construction time
        // rather than a License value.
        long now = AndroidUtilities.Companion.getCurrentTimeUnix();
        this.licenseId = license.getLicenseId() != null ? license.getLicenseId() : this.licenseId;
        this.uuid = license.getUuid() != null ? license.getUuid() : this.uuid;
        this.active = license.getActive() != null ? license.getActive() : this.active;
        this.assigned = license.getAssigned() != null ? license.getAssigned() : this.assigned;
        this.licenseStatusId = license.getLicenseStatusId() != null ? license.getLicenseStatusId() : this.licenseStatusId;
        this.licensePoolId = license.getLicensePoolId() != null ? license.getLicensePoolId() : this.licensePoolId;
        this.organizationId = license.getOrganizationId() != null ? license.getOrganizationId() : this.organizationId;
        // UserProfile passes itself here only after setting its own userId, so this id matches the
        // owning profile.
        this.userId = profile.getUserId();
        this.modifiedAt = license.getModifiedAt() != null ? license.getModifiedAt() : this.modifiedAt;
        this.createdAt = now;
        // With no addons in the License the initializer's empty list stays; otherwise a fresh list
        // gets one AddonInfo per Addon, in the License's order.
        if (license.getAddons() != null) {
            this.addons = new ArrayList<>();

            for (Addon addon : license.getAddons()) {
                this.addons.add(new AddonInfo(addon));
            }
        }

    }
}
