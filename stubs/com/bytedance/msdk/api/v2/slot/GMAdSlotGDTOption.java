// Stand-in for the GroMore GDT slot option (com.bytedance.msdk.api.v2.slot.GMAdSlotGDTOption); the placeholder ignores it.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {
    GMAdSlotGDTOption() {
    }

    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
