/*
 * Builds the header pane for a mixer track through the static create factory, which runs init,
 * then completeInit, then asserts isValid. init stores the MixerContext in the context field
 * before calling initPaneWidget, so any factory override reached from that call already sees it.
 * The model view, editor and strip overrides all go through one private helper that builds a
 * HeaderBankView over a fresh HeaderModelSet. The node override instead builds a HeaderPaneModel
 * for the given drop region.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.DropRegion;

/**
 * MixerTrackHeaderPane
 */
public class MixerTrackHeaderPane extends MixerTrackHeaderPaneBase
  implements MixerTrackHeaderPaneAccess
  {
    /**
     * Call order matters: init sets up the widget, completeInit finishes it, and only then is
     * isValid checked. The assert runs only when assertions are enabled.
     */
    public static MixerTrackHeaderPane create(
          DropRegion parent,
          MixerContext context
        )
      {
        var instance = new MixerTrackHeaderPane();

        instance.init(parent, context);

        instance.completeInit();

        assert AssertUtil.isTrue(instance.isValid());

        return instance;
      }

    protected MixerTrackHeaderPane()
      {
      }

    protected final void init(
          DropRegion parent,
          MixerContext context
        )
      {
        assert AssertUtil.isTrue(parent != null);
        assert AssertUtil.isTrue(context != null);

        // Set before initPaneWidget so createPaneView and createPaneModel never read a null
        // context.
        this.context = context;

        super.initPaneWidget(parent, context);

        initPaneLayout();
      }

    @Override
    protected boolean initPane()
      {
        return false;
      }

    MixerContext context;


    private ChildWindow createPaneView(
          ViewContext desc
        )
      {
        // A new HeaderModelSet is built on each call, so every view gets its own model set bound
        // to this pane.
        var modelSet = new HeaderModelSet(this);

        return HeaderBankView.create(
                desc,
                modelSet,
                context
            );
      }

    protected HeaderPaneModel createPaneModel(
          DropRegion parent
        )
      {
        return HeaderPaneModel.create(parent, context);
      }

    @Override
    protected ChildWindow createModelView(
          ViewContext desc
        )
      {
        return createPaneView(desc);
      }

    @Override
    protected ChildWindow createPaneEditor(
          ViewContext desc
        )
      {
        return createPaneView(desc);
      }

    @Override
    protected ChildWindow createPaneStrip(
          ViewContext desc
        )
      {
        return createPaneView(desc);
      }

    @Override
    protected ChildWindow createPaneNode(
          DropRegion parent
        )
      {
        return createPaneModel(parent);
      }

  }
