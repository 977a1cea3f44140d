/* Stand-in for GSYVideoPlayer's Exo2PlayerManager (tv.danmaku.ijk.media.exo2, not served by the registry): only named as the player kind (PlayerFactory.setPlayManager); the GSYVideoPlayer stand-in plays through Android's MediaPlayer. */
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
