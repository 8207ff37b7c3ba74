/*
 * Part of the stand-in for the app's REST API (see Backend): the places of an organization and the analytic
 * report of a place, computed from the orders of the data file for the day, month or year asked.
 * An order's bill is the sum of its lines (qty x price); its total is the bill less its discount.
 * Payments count for closed orders only; a payment with no amount pays what the others leave of the total.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import static standin.Backend.array;
import static standin.Backend.error;
import static standin.Backend.str;

final class Reports {
    private Reports() {
    }

    static JsonArray places(JsonArray organizationIds) {
        Set<String> wanted = new HashSet<>();
        if (organizationIds != null) organizationIds.forEach(id -> wanted.add(id.getAsString()));
        JsonArray out = new JsonArray();
        for (JsonElement org : array(Backend.data, "organizations")) {
            if (wanted.contains(str(org.getAsJsonObject(), "id"))) out.addAll(array(org.getAsJsonObject(), "places"));
        }
        return out;
    }

    private static boolean knownPlace(String placeId) {
        for (JsonElement org : array(Backend.data, "organizations")) {
            for (JsonElement p : array(org.getAsJsonObject(), "places")) {
                if (str(p.getAsJsonObject(), "placeId").equals(placeId)) return true;
            }
        }
        return false;
    }

    static Backend.Reply analytic(String placeId, String date, String reportType) {
        if (!knownPlace(placeId)) return error(404, "No existe el lugar " + placeId);
        int length = reportType.equals("DAILY") ? 10 : reportType.equals("MONTHLY") ? 7 : reportType.equals("ANNUAL") ? 4 : 0;
        if (length == 0) return error(400, "Tipo de reporte no válido: " + reportType);
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}")) return error(400, "Fecha contable no válida: " + date);
        String period = date.substring(0, length);

        double venta = 0, totalOpen = 0, totalClosed = 0, gross = 0;
        int qtyOpen = 0, qtyClosed = 0, firstHour = 24, lastHour = -1;
        double[] hourAmount = new double[24], hourQty = new double[24];
        Map<String, double[]> products = new LinkedHashMap<>(), categories = new LinkedHashMap<>(),
                services = new LinkedHashMap<>(), waiters = new LinkedHashMap<>(), cards = new LinkedHashMap<>(),
                cash = new LinkedHashMap<>(), tips = new LinkedHashMap<>(), discounts = new LinkedHashMap<>(),
                forms = new LinkedHashMap<>(), cancelled = new LinkedHashMap<>();
        for (JsonElement e : array(Backend.data, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "placeId").equals(placeId) || !str(o, "opened").startsWith(period)) continue;
            double bill = 0;
            for (JsonElement l : array(o, "lines")) {
                JsonObject line = l.getAsJsonObject();
                int qty = line.get("qty").getAsInt();
                double amount = qty * line.get("price").getAsDouble();
                bill += amount;
                add(products, str(line, "product"), qty, amount);
                add(categories, str(line, "category"), qty, amount);
            }
            gross += bill;
            double discount = amount(o, "discount"), tip = amount(o, "tip"), total = bill - discount;
            if (discount != 0) add(discounts, str(o.getAsJsonObject("discount"), "name"), discount);
            venta += total;
            boolean open = str(o, "status").equals("open");
            if (open) {
                qtyOpen++;
                totalOpen += total;
            } else {
                qtyClosed++;
                totalClosed += total;
                if (tip != 0) add(tips, str(o.getAsJsonObject("tip"), "form"), tip);
                double given = 0;
                for (JsonElement p : array(o, "payments")) given += amount(p.getAsJsonObject(), "amount");
                for (JsonElement p : array(o, "payments")) {
                    JsonObject pay = p.getAsJsonObject();
                    double paid = pay.has("amount") ? pay.get("amount").getAsDouble() : total - given;
                    String form = str(pay, "form");
                    if (form.equals("Tarjeta")) add(cards, str(pay, "kind"), paid);
                    else add(cash, form, paid);
                    add(forms, form, paid);
                }
            }
            add(services, str(o, "service"), total);
            add(waiters, str(o, "waiter"), bill, discount, tip, total);
            int hour = Integer.parseInt(str(o, "opened").substring(11, 13));
            hourAmount[hour] += total;
            hourQty[hour]++;
            firstHour = Math.min(firstHour, hour);
            lastHour = Math.max(lastHour, hour);
            for (JsonElement c : array(o, "cancellations")) {
                JsonObject can = c.getAsJsonObject();
                add(cancelled, str(can, "name"), can.get("qty").getAsInt(), can.get("total").getAsDouble());
            }
        }

        final double sold = venta, lines = gross;
        JsonObject out = new JsonObject();
        out.addProperty("placeId", placeId);
        out.addProperty("reportType", reportType);
        out.addProperty("ventaTotal", round(venta));
        if (qtyOpen + qtyClosed > 0) {
            JsonObject status = new JsonObject();
            status.addProperty("qtyOpen", qtyOpen);
            status.addProperty("totalOpen", round(totalOpen));
            status.addProperty("qtyClosed", qtyClosed);
            status.addProperty("totalClosed", round(totalClosed));
            out.add("ordersStatus", status);
        }
        JsonArray top = new JsonArray();
        products.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue()[0], a.getValue()[0]))
                .forEach(p -> top.add(row(p.getKey(), "qty", p.getValue()[0], p.getValue()[1], lines)));
        out.add("topSales", top);

        JsonObject payment = new JsonObject();
        payment.add("salesToPay", new JsonObject());
        double paidTotal = sum(forms);
        JsonObject card = new JsonObject();
        card.add("Tarjeta", details(cards, paidTotal));
        payment.add("salesCard", card);
        payment.add("salesCash", details(cash, paidTotal));
        payment.add("salesTips", details(tips, sum(tips)));
        payment.add("salesDiscounts", details(discounts, sum(discounts)));
        out.add("salesPayment", payment);

        JsonArray waiterRows = new JsonArray();
        for (Map.Entry<String, double[]> w : waiters.entrySet()) {
            JsonObject row = row(w.getKey(), null, 0, w.getValue()[3], venta);
            row.addProperty("cuenta", round(w.getValue()[0]));
            row.addProperty("descuento", round(w.getValue()[1]));
            row.addProperty("propina", round(w.getValue()[2]));
            waiterRows.add(row);
        }
        out.add("salesWaiters", waiterRows);
        JsonArray serviceRows = new JsonArray();
        services.forEach((name, v) -> serviceRows.add(row(name, null, 0, v[0], sold)));
        out.add("salesServices", serviceRows);
        JsonArray categoryRows = new JsonArray();
        categories.forEach((name, v) -> categoryRows.add(row(name, "qty", v[0], v[1], lines)));
        out.add("salesCategories", categoryRows);

        JsonObject graphics = new JsonObject();
        JsonArray amountAcc = new JsonArray(), qtyAcc = new JsonArray(), amountHour = new JsonArray(), qtyHour = new JsonArray();
        double runningAmount = 0, runningQty = 0;
        for (int h = firstHour; h <= lastHour; h++) {
            runningAmount += hourAmount[h];
            runningQty += hourQty[h];
            amountAcc.add(point(h, "amount", runningAmount));
            qtyAcc.add(point(h, "quantity", runningQty));
            amountHour.add(point(h, "amount", hourAmount[h]));
            qtyHour.add(point(h, "quantity", hourQty[h]));
        }
        graphics.add("hoursAmountGraphicAccumulatedLst", amountAcc);
        graphics.add("hoursQtyGraphicAccumulatedLst", qtyAcc);
        graphics.add("hoursAmountGraphicNoAccumulatedLst", amountHour);
        graphics.add("hoursQtyGraphicNoAccumulatedLst", qtyHour);
        JsonArray pie = new JsonArray();
        forms.forEach((form, v) -> {
            JsonObject slice = new JsonObject();
            slice.addProperty("paymentForm", form);
            slice.addProperty("amount", round(v[0]));
            pie.add(slice);
        });
        graphics.add("paymentFormAmountPieGraphicLst", pie);
        out.add("graphicsInfo", graphics);

        if (!cancelled.isEmpty()) {
            JsonObject cancellations = new JsonObject();
            double cancelledTotal = 0;
            for (double[] v : cancelled.values()) cancelledTotal += v[1];
            for (Map.Entry<String, double[]> c : cancelled.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("cancellationNameDtl", c.getKey());
                row.addProperty("qty", (int) c.getValue()[0]);
                row.addProperty("percent", percent(c.getValue()[1], cancelledTotal));
                row.addProperty("total", round(c.getValue()[1]));
                cancellations.add(c.getKey(), row);
            }
            out.add("cancellations", cancellations);
        }
        return new Backend.Reply(200, out.toString());
    }

    /** The "amount" of a payment, or of an order's "discount"/"tip" object; 0 when absent. */
    private static double amount(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        return e.isJsonObject() ? e.getAsJsonObject().get("amount").getAsDouble() : e.getAsDouble();
    }

    private static void add(Map<String, double[]> sums, String key, double... values) {
        double[] v = sums.computeIfAbsent(key, k -> new double[values.length]);
        for (int i = 0; i < values.length; i++) v[i] += values[i];
    }

    private static double sum(Map<String, double[]> sums) {
        double s = 0;
        for (double[] v : sums.values()) s += v[0];
        return s;
    }

    private static JsonArray details(Map<String, double[]> sums, double whole) {
        JsonArray out = new JsonArray();
        sums.forEach((name, v) -> out.add(row(name, null, 0, v[0], whole)));
        return out;
    }

    private static JsonObject row(String name, String qtyKey, double qty, double total, double whole) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        if (qtyKey != null) o.addProperty(qtyKey, (int) qty);
        o.addProperty("total", round(total));
        o.addProperty("percent", percent(total, whole));
        return o;
    }

    private static JsonObject point(int hour, String key, double value) {
        JsonObject o = new JsonObject();
        o.addProperty("hour", hour);
        o.addProperty(key, round(value));
        return o;
    }

    private static double percent(double part, double whole) {
        return whole == 0 ? 0 : round(part * 100 / whole);
    }

    private static double round(double x) {
        return Math.round(x * 100) / 100.0;
    }
}
