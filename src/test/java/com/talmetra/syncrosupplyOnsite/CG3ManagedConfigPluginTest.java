/*
 * Checks under Robolectric how CG3ManagedConfigPlugin turns the app restrictions into JSON
 * answers. Each of the first two tests installs a restrictions bundle with WebApp.start, sends a
 * plugin call through the "androidBridge" interface with WebApp.call, and compares the resolved
 * data from WebApp.data. The third test needs no activity: it walks the restriction schema
 * packaged with the app and compares every key path and its type against a fixed list. The answers
 * are compared as strings, so key order and the exact defaults both count.
 */
package com.talmetra.syncrosupplyOnsite;

import static com.talmetra.syncrosupplyOnsite.WebApp.call;
import static com.talmetra.syncrosupplyOnsite.WebApp.data;
import static com.talmetra.syncrosupplyOnsite.WebApp.start;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.RestrictionEntry;
import android.content.RestrictionsManager;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class CG3ManagedConfigPluginTest {
    @Test
    public void getConfiguredServersSkipsUnnamedEntriesAndFillsTheDefaults() throws Exception {
        // Sets only name, tenant, usePKCE and browserType, so the first answer shows whether these
        // set values win over the defaults, for example usePKCE false over the default true.
        Bundle main = new Bundle();
        main.putString("name", "Main");
        main.putInt("tenant", 7);
        main.putBoolean("usePKCE", false);
        main.putString("browserType", "system");
        // Has a url but no name, so the plugin leaves it out: three bundles go in and two servers
        // come back.
        Bundle unnamed = new Bundle();
        unnamed.putString("url", "https://unnamed.example");
        // Has only a name, so every other field of the second answer shows what the plugin fills
        // in when a key is unset.
        Bundle backup = new Bundle();
        backup.putString("name", "Backup");
        Bundle restrictions = new Bundle();
        restrictions.putParcelableArray("servers", new Bundle[] {main, unnamed, backup});

        // getConfiguredServers takes no options, so an empty object is sent, and the resolved data
        // holds the servers array.
        JSONArray servers = new JSONObject(data(call(start(restrictions), "CG3ManagedConfig", "getConfiguredServers", "{}")))
                .getJSONArray("servers");
        assertEquals(2, servers.length());
        JSONObject first = servers.getJSONObject(0);
        assertEquals("Main 7 false system", first.getString("name") + " " + first.getInt("tenant") + " "
                + first.getBoolean("usePKCE") + " " + first.getString("browserType"));
        // By these defaults booleans are false except showRememberCredentials and usePKCE, which
        // are true; tenant is 0; strings, skipIssuerCheck included, are empty; and browserType is
        // left out rather than defaulted.
        assertEquals("{\"active\":false,\"name\":\"Backup\",\"url\":\"\",\"tenant\":0,\"type\":\"\",\"customer\":\"\","
                + "\"showRememberCredentials\":true,\"noAdditionalAuthentication\":false,\"useOAuth\":false,"
                + "\"issuer\":\"\",\"authcodeUrl\":\"\",\"tokenUrl\":\"\",\"logoutUrl\":\"\",\"clientId\":\"\","
                + "\"resource\":\"\",\"usePKCE\":true,\"acrValues\":\"\",\"scope\":\"\",\"redirectUri\":\"\","
                + "\"skipIssuerCheck\":\"\",\"disableAtHashCheck\":false,\"postLogoutRedirectUri\":\"\","
                + "\"sendCredentialsInBody\":false,\"skipTokenRevocation\":false}", servers.getJSONObject(1).toString());
    }

    @Test
    public void getPreferencesCopiesOnlyTheSetKeysAndGetCG3ConfigJoinsBoth() throws Exception {
        // Only two general keys are set, and there is no scanning bundle at all.
        Bundle general = new Bundle();
        general.putBoolean("force-phone", true);
        general.putInt("font-size-scale", 120);
        Bundle restrictions = new Bundle();
        restrictions.putBundle("general", general);
        MainActivity activity = start(restrictions);

        String preferences = data(call(activity, "CG3ManagedConfig", "getPreferences", "{}"));
        // Unset general keys are missing rather than defaulted, and the absent scanning bundle
        // still comes back as an empty object.
        assertEquals("{\"general\":{\"force-phone\":true,\"font-size-scale\":120},\"scanning\":{}}", preferences);
        // getCG3Config nests the servers list and the same preferences object. The list is empty
        // here because no servers bundle was set.
        assertEquals("{\"servers\":[],\"preferences\":" + preferences + "}",
                data(call(activity, "CG3ManagedConfig", "getCG3Config", "{}")));
    }

    @Test
    public void theManifestDeclaresEveryKeyTheCodeReadsAsItReadsIt() {
        Context context = RuntimeEnvironment.getApplication();
        // A TreeMap sorts the paths, so its toString has a fixed order for the comparison.
        Map<String, Integer> declared = new TreeMap<>();
        // getManifestRestrictions reads the restriction schema declared in the package, not any
        // values an MDM set, so this test runs without calling start.
        collect(((RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE))
                .getManifestRestrictions(context.getPackageName()), "", declared);
        // Types: 1 bool, 2 choice, 5 integer, 6 string, 7 bundle, 8 bundle_array.
        assertEquals("{general=7, general/disable-host-config=1, general/font-size-scale=5, general/force-phone=1, "
                + "general/forcePortraitMode=1, general/use-native-http=1, scanning=7, "
                + "scanning/optimizeForKeyboardScanner=1, scanning/useProprietaryScanner=6, servers=8, servers/server=7, "
                + "servers/server/acrValues=6, servers/server/active=1, servers/server/authcodeUrl=6, "
                + "servers/server/browserType=2, servers/server/clientId=6, servers/server/customer=6, "
                + "servers/server/disableAtHashCheck=1, servers/server/issuer=6, servers/server/logoutUrl=6, "
                + "servers/server/name=6, servers/server/noAdditionalAuthentication=1, "
                + "servers/server/postLogoutRedirectUri=6, servers/server/redirectUri=6, servers/server/resource=6, "
                + "servers/server/scope=6, servers/server/sendCredentialsInBody=1, servers/server/showRememberCredentials=1, "
                + "servers/server/skipIssuerCheck=6, servers/server/skipTokenRevocation=1, servers/server/tenant=5, "
                + "servers/server/tokenUrl=6, servers/server/type=6, servers/server/url=6, servers/server/useOAuth=1, "
                + "servers/server/usePKCE=1}", declared.toString());
    }

    /**
     * Walks the restriction tree depth first and records each key under its slash-joined path. For
     * example, the url entry inside server inside servers is recorded as servers/server/url.
     */
    private static void collect(List<RestrictionEntry> entries, String path, Map<String, Integer> declared) {
        for (RestrictionEntry entry : entries) {
            declared.put(path + entry.getKey(), entry.getType());
            // Leaf entries give null here, which ends the recursion. Bundle and bundle_array
            // entries descend with their key appended to the path.
            if (entry.getRestrictions() != null) {
                collect(List.of(entry.getRestrictions()), path + entry.getKey() + "/", declared);
            }
        }
    }
}
