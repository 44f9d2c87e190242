package dratedor.philco_tv.remote_controller;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class dratedor_Utils {

    /**
     * Reads the asset folder + name through dratedor_ACGUI's context as one JSON object. A missing
     * file or bad JSON throws.
     */
    public static JSONObject getJSONObjectFromFile(String name, String folder) throws Exception {
        // The parts are joined without a separator, so folder must end in "/", e.g. "accodes/" +
        // "Standard TV".
        try (InputStream in = dratedor_ACGUI.getContext().getAssets().open(folder + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding happens once all bytes are in, so a multi-byte character split across
            // 4096-byte reads stays whole.
            return new JSONObject(out.toString("UTF-8"));
        }
    }
}
