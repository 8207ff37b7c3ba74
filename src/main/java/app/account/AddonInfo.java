/*
 * Holds the local copy of one license add-on, built either empty for the setters or from an Addon
 * event object. The instance initializer runs before either constructor body, so uuid, assignedTo
 * and jid start as empty strings and createdAt as the current time. The Addon constructor then
 * overwrites each field the event carries and builds the nested AddonLevelData and JidData from
 * the event's nested parts. jidId and jid are also copied out of the JidData so they can be read
 * without it.
 */
package app.account;

import com.belreto.en.qbits.emenu.login.events.Addon;
import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Local copy of one add-on of a license, with its level and the jid it is assigned to. Ids start
 * at 0, text starts empty, flags start false, and createdAt starts at the current time.
 */
public final class AddonInfo {

    private long addonId;
    /**
     * Declared nullable although it starts as an empty string: setUuid accepts null, while the
     * Addon constructor only writes a non-null value.
     */
    @Nullable
    private String uuid;
    private long addonLevelId;
    private long addonDurationId;
    private long licenseId;
    /**
     * Stored exactly as the event gives it, with no unit conversion; it stays 0 when the event has
     * none.
     */
    private long expirationDate;
    private boolean assigned;
    @Nullable
    private String assignedTo;
    private long organizationId;
    /**
     * jidId and jid match primaryJid only when built from an Addon that carries a jid;
     * setPrimaryJid, setJidId and setJid are independent, so callers must keep them in step by
     * hand.
     */
    private long jidId;
    @Nullable
    private String jid;
    /**
     * Taken as the event reports it; nothing here compares expirationDate with the clock.
     */
    private boolean expired;
    private long qbitsModulesId;
    private boolean enabled;
    private long createdAt;
    private long updatedAt;
    @Nullable
    private AddonLevelData addonLevelData;
    @Nullable
    private JidData primaryJid;

    {
        this.uuid = "";
        this.assignedTo = "";
        this.jid = "";
        this.createdAt = AndroidUtilities.Companion.getCurrentTimeUnix();
    }

    public AddonInfo() {
    }

    public final long getAddonId() {
        return this.addonId;
    }

    public final void setAddonId(long addonId) {
        this.addonId = addonId;
    }

    @Nullable
    public final String getUuid() {
        return this.uuid;
    }

    public final void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }

    public final long getAddonLevelId() {
        return this.addonLevelId;
    }

    public final void setAddonLevelId(long addonLevelId) {
        this.addonLevelId = addonLevelId;
    }

    public final long getAddonDurationId() {
        return this.addonDurationId;
    }

    public final void setAddonDurationId(long addonDurationId) {
        this.addonDurationId = addonDurationId;
    }

    public final long getLicenseId() {
        return this.licenseId;
    }

    public final void setLicenseId(long licenseId) {
        this.licenseId = licenseId;
    }

    public final long getExpirationDate() {
        return this.expirationDate;
    }

    public final void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public final boolean isAssigned() {
        return this.assigned;
    }

    public final void setAssigned(boolean assigned) {
        this.assigned = assigned;
    }

    @Nullable
    public final String getAssignedTo() {
        return this.assignedTo;
    }

    public final void setAssignedTo(@Nullable String assignedTo) {
        this.assignedTo = assignedTo;
    }

    public final long getOrganizationId() {
        return this.organizationId;
    }

    public final void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public final long getJidId() {
        return this.jidId;
    }

    public final void setJidId(long jidId) {
        this.jidId = jidId;
    }

    @Nullable
    public final String getJid() {
        return this.jid;
    }

    public final void setJid(@Nullable String jid) {
        this.jid = jid;
    }

    public final boolean isExpired() {
        return this.expired;
    }

    public final void setExpired(boolean expired) {
        this.expired = expired;
    }

    public final long getQBitsModulesId() {
        return this.qbitsModulesId;
    }

    public final void setQBitsModulesId(long qbitsModulesId) {
        this.qbitsModulesId = qbitsModulesId;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Nullable
    public final AddonLevelData getAddonLevelData() {
        return this.addonLevelData;
    }

    public final void setAddonLevelData(@Nullable AddonLevelData addonLevelData) {
        this.addonLevelData = addonLevelData;
    }

    @Nullable
    public final JidData getPrimaryJid() {
        return this.primaryJid;
    }

    public final void setPrimaryJid(@Nullable JidData primaryJid) {
        this.primaryJid = primaryJid;
    }

    /**
     * Copies each field of the add-on that is present; a null keeps the default. The level and the
     * jid are copied only when the add-on carries them, and the jid also gives jidId and jid.
     */
    public AddonInfo(@NotNull Addon addon) {
        // A second clock read; it replaces the initializer's stamp at the end, so createdAt is the
        // time just before the fields were copied.
        long now = AndroidUtilities.Companion.getCurrentTimeUnix();
        // Each line takes the event's boxed value when non-null and otherwise keeps the current
        // default. For example, a null getAddonId leaves addonId at 0, and a null getUuid leaves
        // uuid as the empty string.
        this.addonId = addon.getAddonId() != null ? addon.getAddonId() : this.addonId;
        this.uuid = addon.getUuid() != null ? addon.getUuid() : this.uuid;
        this.addonLevelId = addon.getAddonLevelId() != null ? addon.getAddonLevelId() : this.addonLevelId;
        this.addonDurationId = addon.getAddonDurationId() != null ? addon.getAddonDurationId() : this.addonDurationId;
        this.licenseId = addon.getLicenseId() != null ? addon.getLicenseId() : this.licenseId;
        this.expirationDate = addon.getExpirationDate() != null ? addon.getExpirationDate() : this.expirationDate;
        this.assigned = addon.getAssigned() != null ? addon.getAssigned() : this.assigned;
        this.assignedTo = addon.getAssignedTo() != null ? addon.getAssignedTo() : this.assignedTo;
        this.organizationId = addon.getOrganizationId() != null ? addon.getOrganizationId() : this.organizationId;
        this.expired = addon.getExpired() != null ? addon.getExpired() : this.expired;
        this.qbitsModulesId = addon.getQbitsModulesId() != null ? addon.getQbitsModulesId() : this.qbitsModulesId;
        this.enabled = addon.getEnabled() != null ? addon.getEnabled() : this.enabled;
        // addonLevelId above comes from the flat field, not from this nested level, so the two can
        // hold different ids.
        if (addon.getAddonLevel() != null) {
            this.addonLevelData = new AddonLevelData(addon.getAddonLevel());
        }
        // Only a present jid replaces jidId and jid; otherwise they stay 0 and the empty string.
        // Both are read back from the built JidData, not from the event directly.
        if (addon.getJid() != null) {
            this.primaryJid = new JidData(addon.getJid());
            this.jidId = this.primaryJid.getJidId();
            this.jid = this.primaryJid.getJid();
        }
        this.createdAt = now;
    }
}
