package com.welbelia.basic.easyLife.model;

/**
 * Web-page address requests of the "easy life" functions.
 */
public class EasyLifeUrlInterfaces {

    /**
     * Which address is asked for (e.g. 3 order management, 5 menu management, 6 summary).
     */
    public static class GetWebUrlArg {
        private final long mUrlType;

        public GetWebUrlArg(long urlType) {
            mUrlType = urlType;
        }

        public long getUrlType() {
            return mUrlType;
        }
    }
}
