package unnamed;

public interface InsertionTarget extends Target {

}
