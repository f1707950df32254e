// Stand-in for Lottie's ContentModel (model.LayerContentModel).
package model;

public interface LayerContentModel {
    content.Content createAnimation(player.PlayerDrawable drawable, player.Composition composition, layer.Layer layer);
}
