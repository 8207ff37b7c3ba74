/*
 * Holds one place record: place, integration, module and organization ids, an owner JID string, a
 * description and a creation time. The instance initializer sets both strings to "" and createdAt
 * to the current time, and the no-argument constructor keeps those values. The constructor from a
 * Place copies each non-null Place field over those defaults and then stamps createdAt with the
 * construction time.
 */
package app.account;

import com.belreto.en.qbits.emenu.login.events.Jid;
import com.belreto.en.qbits.emenu.login.events.Place;
import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import org.jetbrains.annotations.NotNull;

public final class PlaceInfo {


    private long placeId;
    private long placeIntegrationId;
    private long qbitsModulesId;
    private long organizationId;
    /**
     * Both constructors leave this non-null: "" when no owner JID is known.
     */
    @NotNull
    private String ownerJid;
    @NotNull
    private String description;
    private long createdAt;


    {
        this.ownerJid = "";
        this.description = "";
        this.createdAt = AndroidUtilities.Companion.getCurrentTimeUnix();
        // the second timestamp is read but not stored
        AndroidUtilities.Companion.getCurrentTimeUnix();
    }

    public PlaceInfo() {
    }

    public final void ignore(long value) {
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    public final long getOrganizationId() {
        return this.organizationId;
    }

    public final long getPlaceId() {
        return this.placeId;
    }

    public final long getPlaceIntegrationId() {
        return this.placeIntegrationId;
    }

    @NotNull
    public final String getOwnerJid() {
        return this.ownerJid;
    }

    public final long getQbitsModulesId() {
        return this.qbitsModulesId;
    }

    /**
     * Replaces the construction-time value set by the initializer or the Place constructor.
     */
    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setDescription(@NotNull String description) {
        this.description = description;
    }

    public final void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public final void setPlaceId(long placeId) {
        this.placeId = placeId;
    }

    public final void setPlaceIntegrationId(long placeIntegrationId) {
        this.placeIntegrationId = placeIntegrationId;
    }

    public final void setOwnerJid(@NotNull String ownerJid) {
        this.ownerJid = ownerJid;
    }

    public final void setQbitsModulesId(long qbitsModulesId) {
        this.qbitsModulesId = qbitsModulesId;
    }

    /**
     * A null Place field keeps its default, 0 for ids and "" for strings. For example, a Place
     * with only a description set gives a PlaceInfo whose four ids are all 0.
     */
    public PlaceInfo(@NotNull Place place, @NotNull Jid jid) {
        // Read once and assigned last, replacing the createdAt the initializer already stored.
        long now = AndroidUtilities.Companion.getCurrentTimeUnix();
        this.placeId = place.getPlaceId() != null ? place.getPlaceId() : this.placeId;
        this.placeIntegrationId = place.getPlaceIntegrationId() != null ? place.getPlaceIntegrationId() : this.placeIntegrationId;
        this.organizationId = place.getOrganizationId() != null ? place.getOrganizationId() : this.organizationId;
        // Stored as the Place's plain string, not wrapped in a JidData.
        this.ownerJid = place.getPlaceOwnerJid() != null ? place.getPlaceOwnerJid() : this.ownerJid;
        this.description = place.getDescription() != null ? place.getDescription() : this.description;
        this.qbitsModulesId = place.getQbitsModulesId() != null ? place.getQbitsModulesId() : this.qbitsModulesId;
        this.createdAt = now;
    }

}
