package maps;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tuple.ValuePair;

public final class MapConversions {

    /**
     * Maps each pair's first to its second, in the list's order.
     */
    public static Map toMap(List<ValuePair> pairs) {
        // LinkedHashMap keeps list order. A repeated first overwrites the value but keeps its
        // original position.
        Map map = new LinkedHashMap(pairs.size());
        for (ValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
