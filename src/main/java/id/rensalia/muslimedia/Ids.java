package id.rensalia.muslimedia;

/**
 * The row view ids that the view holders look up; each equals its R.id value.
 */
public final class Ids {

    public static final class ViewIds {
        public static final int imgPlaybackStatus = R.id.imgPlaybackStatus;
        public static final int ivCategoryThumbnail = R.id.ivCategoryThumbnail;
        public static final int ivVideoThumbnail = R.id.ivVideoThumbnail;
        public static final int layoutParentQuran = R.id.layoutParentQuran;
        public static final int layoutParentRadio = R.id.layoutParentRadio;
        public static final int pbFooterLoading = R.id.pbFooterLoading;
        public static final int tvCategoryCount = R.id.tvCategoryCount;
        public static final int tvCategoryName = R.id.tvCategoryName;
        public static final int tvReciter = R.id.tvReciter;
        public static final int tvSurah = R.id.tvSurah;
        public static final int tvTagline = R.id.tvTagline;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvVideoLecture = R.id.tvVideoLecture;
        public static final int tvVideoTitle = R.id.tvVideoTitle;
    }
}
