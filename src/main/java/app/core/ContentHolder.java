package app.core;

public final class ContentHolder {
    public final SliderState content;

    public ContentHolder(SliderState sliderState) {
        this.content = sliderState;
    }
}
