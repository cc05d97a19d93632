package view.tree;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import functions.Function2;

public class ParamStoreTest {

    private static ParamStore of(Map<String, String> map) {
        return new ParamStore() {
            public boolean isEmpty() { return map.isEmpty(); }
            public Set keys() { return map.keySet(); }
            public String get(String key) { return map.get(key); }
            public void each(Function2 action) { map.forEach(action::invoke); }
            public boolean isEmptyValue() { return map.containsValue(""); }
        };
    }

    @Test
    public void eachHandsEveryKeyAndValueToAFunction2() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("a", "1");
        map.put("b", "2");
        List<String> seen = new ArrayList<>();
        of(map).each((key, value) -> seen.add(key + "=" + value));
        assertEquals(List.of("a=1", "b=2"), seen);
    }
}
