package app.behavior.api;

public interface CoordinatorParams {
    NestedView getLayout();
}
