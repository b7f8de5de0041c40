package app.remote.fragment;

import android.view.View;

import com.ixleto.roku.remote.model.RokuRealmChannel;

import model.ChannelModel;
import io.realm.Realm;
import io.realm.RealmModel;

import java.util.HashMap;

public class RealmChannelSaver implements Realm.Transaction {

    public final ChannelModel channelData;
    public final FragmentCallback owner;

    public RealmChannelSaver(final FragmentCallback owner, final ChannelModel channelData) {
        this.owner = owner;
        this.channelData = channelData;
    }


    /**
     * Hides the "nothing stored" label, then inserts a RokuRealmChannel built from channelData. With no open
     * transaction it throws IllegalStateException, but the label stays hidden.
     */
    @Override
    public final void execute(final Realm realm) {

        owner.fragment.binding.noRecentText.setVisibility(View.INVISIBLE);
        final RokuRealmChannel channel = new RokuRealmChannel(channelData);

        if (realm.isInTransaction()) {
            // insert the channel through the schema mediator
            final HashMap<RealmModel , Long> createdObjects = new HashMap<>();
            // createdObjects gathers the objects this insert creates. It goes out of scope after
            // the call.
            realm.configuration.schemaMediator.insert(realm , channel , createdObjects);
        } else {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
