/*
 * Looks up public IP details off the UI thread. It first fetches the address from the settings'
 * ipUrl, then fetches a second JSON document for that address. On the UI thread it hands that
 * document to NetworkInfoProvider.fillFields, which fills the views tagged with the requested
 * items.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import org.json.JSONObject;

class IpInfoTask
        extends AsyncTask<Void, Void, JSONObject> {

    final NetworkInfoProvider owner;
    final View view;
    final NetInfoItem[] types;

    IpInfoTask(final NetworkInfoProvider oof, View container, NetInfoItem[] infoTypes) {

        super();
        owner = oof;
        view = container;
        types = infoTypes;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        JSONObject result;
        try {
            final Settings settings = TestController.getDataStore().getSettings();
            JSONObject rootObject = owner.fetchJson(settings.ipUrl.text);
            String ipAddrString = rootObject.getString(owner.keyName(NetInfoItem.IP_ADRESS));
            StringBuilder sb = new StringBuilder(settings.ipInfoUrl.text);
            sb.append(ipAddrString);
            sb.append(".json");
            rootObject = owner.fetchJson(sb.toString());
            result = rootObject;
        } catch (Throwable ex) {
            Logger2.error("NCQAuiToolsNetInfo", IoUtils.describeThrowable(ex));
            Logger2.error("NCQAuiToolsNetInfo", IoUtils.stackTraceToString(ex));
            result = null;
        }
        return result;
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        showNetInfo(json);
    }

    protected void showNetInfo(JSONObject json) {
        owner.fillFields(view, json, types);
    }

}
