package cn.galnenor.chongdinghelper;

/**
 * Resource ids grouped by the kind of view they name.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    /**
     * The permission screen's buttons: btn_1 for the overlay permission, btn_2 for the
     * accessibility service.
     */
    public static final class ButtonIds {
        /**
         * Each field reads the generated id, so renaming an id in the layout must be mirrored
         * here.
         */
        public static final int btn_1 = R.id.btn_1;
        public static final int btn_2 = R.id.btn_2;

        private ButtonIds() {
        }
    }
}
