package ir.tapsell.mediation.billboard;

public final class R {

    public static final class drawable {

        public static final int _tpsl_ic_chevron_left = 2131230720;

        public static final int _tpsl_ic_circle = 2131230721;

        public static final int _tpsl_ic_dismiss = 2131230722;

        public static final int _tpsl_ic_drag = 2131230723;

        public static final int _tpsl_ic_speaker_off = 2131230724;

        public static final int _tpsl_ic_speaker_on = 2131230725;

        public static final int _tpsl_ic_star = 2131230726;

        private drawable() {
        }
    }

    public static final class id {

        public static final int billboard_player_content_frame = 2131361910;

        public static final int billboard_player_shutter = 2131361911;

        private id() {
        }
    }

    public static final class layout {

        public static final int player_view = 2131558466;

        private layout() {
        }
    }

    private R() {
    }
}
