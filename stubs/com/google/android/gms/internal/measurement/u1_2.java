// Stand-in for the ads SDK's diagnostics reporter: each report (its action and parameters) is
// logged and kept in memory in reports; nothing is sent.
package com.google.android.gms.internal.measurement;

import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class u1_2 {

    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());

    public static void F(u1_2 reporter, String action, Pair[] params) {
        Map<String, String> report = new LinkedHashMap<>();
        report.put("action", action);
        for (Pair pair : params) {
            report.put((String) pair.first, (String) pair.second);
        }
        Log.d("Ads", "Report " + report);
        reporter.reports.add(report);
    }
}
