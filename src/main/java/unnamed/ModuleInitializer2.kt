package unnamed

/**
 * Registers the main view model, then includes Module1 to Module17 in this order.
 */
val ModuleInitializer2: ModuleDsl =
    {
        viewModel(MainViewModelFactory)

        include(Module1)
        include(Module2)
        include(Module3)
        include(Module4)
        include(Module5)
        include(Module6)
        include(Module7)
        include(Module8)
        include(Module9)
        include(Module10)
        include(Module11)
        include(Module12)
        include(Module13)
        include(Module14)
        include(Module15)
        include(Module16)
        include(Module17)
    }
